// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.NIMClient (the IM service can't be had): hands out one
// in-memory instance of each stand-in service (MsgService, TeamService).
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static synchronized <T> T getService(Class<T> service) {
        Object instance = SERVICES.get(service);
        if (instance == null) {
            try {
                instance = service.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no stand-in for " + service.getName(), e);
            }
            SERVICES.put(service, instance);
        }
        return service.cast(instance);
    }
}
