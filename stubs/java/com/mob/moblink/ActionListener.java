// Stand-in for MobLink's com.mob.moblink.ActionListener: the answer to MobLink.getMobID.
// The app uses it both raw (new ActionListener(){...}, 10 sites) and as ActionListener<HashMap<String, Object>>
// (1 site), always overriding onResult(HashMap<String, Object>). The methods are declared in a non-generic
// super-interface, so a raw use keeps their HashMap<String, Object> signature and both forms compile.
package com.mob.moblink;

import java.util.HashMap;

public interface ActionListener<T> extends ResultListener {
}

interface ResultListener {

    void onResult(HashMap<String, Object> result);

    void onError(Throwable t);
}
