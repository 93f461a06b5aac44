// Stand-in for MobLink's com.mob.moblink.MobLink (the link service can't be had): a mobID is made here from the
// path and params (the same page and params give the same id) and answered at once as {"mobID": id}.
package com.mob.moblink;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.UUID;

public class MobLink {

    public static void getMobID(HashMap<String, Object> params, String path, String source, ActionListener<?> listener) {
        String key = path + "?" + (params == null ? "" : new TreeMap<>(params).toString());
        String mobID = UUID.nameUUIDFromBytes(key.getBytes(Charset.forName("UTF-8"))).toString().substring(0, 8);
        HashMap<String, Object> result = new HashMap<>();
        result.put("mobID", mobID);
        listener.onResult(result);
    }
}
