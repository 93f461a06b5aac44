// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter: a list
// adapter over the provider's items, grouped by the strategy (a heading row per group with a title), each row
// drawn by the view holder registered for its item type.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactDataAdapter extends BaseAdapter {

    private final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final ContactDataProvider dataProvider;
    private final List<Integer> holderTypes = new ArrayList<>();
    private final List<Class<? extends AbsContactViewHolder>> holderClasses = new ArrayList<>();
    private final List<AbsContactItem> items = new ArrayList<>();

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, ContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    /** Called before the items are loaded. */
    protected abstract void onPreReady();

    /** Rows shown above the data; may be null. */
    protected abstract List<AbsContactItem> onNonDataItems();

    /** Called after loading; queryText is null (no search here), all is true. */
    protected abstract void onPostLoad(boolean empty, String queryText, boolean all);

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder> holderClass) {
        holderTypes.add(itemType);
        holderClasses.add(holderClass);
    }

    /** Loads the items from the provider again (reload has no other meaning here). */
    public void load(boolean reload) {
        onPreReady();
        List<AbsContactItem> data = dataProvider.provide();
        List<AbsContactItem> rows = new ArrayList<>();
        List<AbsContactItem> nonData = onNonDataItems();
        if (nonData != null) {
            rows.addAll(nonData);
        }
        List<AbsContactItem> ungrouped = new ArrayList<>(data);
        for (ContactGroupStrategy.Group group : groupStrategy.groups()) {
            List<AbsContactItem> members = new ArrayList<>();
            for (AbsContactItem item : data) {
                if (group.id.equals(groupStrategy.belongs(item))) {
                    members.add(item);
                }
            }
            if (members.isEmpty()) {
                continue;
            }
            if (!TextUtils.isEmpty(group.title)) {
                rows.add(new LabelItem(group.title));
            }
            rows.addAll(members);
            ungrouped.removeAll(members);
        }
        rows.addAll(ungrouped);
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
        onPostLoad(data.isEmpty(), null, true);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, holderTypes.size());
    }

    @Override
    public int getItemViewType(int position) {
        int index = holderTypes.indexOf(items.get(position).getItemType());
        return index < 0 ? IGNORE_ITEM_VIEW_TYPE : index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        AbsContactViewHolder<AbsContactItem> holder;
        if (convertView == null) {
            int index = holderTypes.indexOf(item.getItemType());
            if (index < 0) {
                throw new IllegalStateException("no view holder for item type " + item.getItemType());
            }
            try {
                holder = holderClasses.get(index).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + holderClasses.get(index).getName(), e);
            }
            convertView = holder.inflate(LayoutInflater.from(context));
            convertView.setTag(holder);
        } else {
            holder = (AbsContactViewHolder<AbsContactItem>) convertView.getTag();
        }
        holder.refresh(this, position, item);
        return convertView;
    }
}
