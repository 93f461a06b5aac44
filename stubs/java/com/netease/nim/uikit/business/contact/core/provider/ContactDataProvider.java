// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider: the
// items of the kinds asked for, from the in-memory TeamService (ItemTypes.ADVANCED_TEAMS / NORMAL_TEAMS).
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class ContactDataProvider {

    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    /**
     * provide takes no search query here, unlike the UIKit's, whose provide takes a TextQuery;
     * this stub lists only teams, taken from the in-memory TeamService.
     */
    public List<AbsContactItem> provide() {
        List<AbsContactItem> items = new ArrayList<>();
        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        for (int itemType : itemTypes) {
            TeamTypeEnum type = itemType == ItemTypes.ADVANCED_TEAMS ? TeamTypeEnum.Advanced
                    : itemType == ItemTypes.NORMAL_TEAMS ? TeamTypeEnum.Normal : null;
            for (final Team team : teams) {
                if (team.getType() == type) {
                    items.add(new ContactItem(new IContact() {
                        @Override
                        public String getContactId() {
                            return team.getId();
                        }

                        @Override
                        public String getDisplayName() {
                            return team.getName();
                        }
                    }, ItemTypes.TEAM));
                }
            }
        }
        return items;
    }
}
