package com.dorleno.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorleno.Phone;
import com.dorleno.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpNetworkTest {

    @Test
    public void missingTokenIsFetchedAndARepeatedPacketIsHeldBack() {
        Phone phone = new Phone();
        final List<String> seen = new ArrayList<>();
        HttpNetwork.NetResponseCallback answer = (request, response) -> seen.add("code " + response.code);
        HttpNetwork.NetErrorCallback error = (request, message) -> seen.add(message);

        HttpNetwork.getInstance().request(new HttpRequest.Get_Starting(), answer, error);
        HttpNetwork.getInstance().request(new HttpRequest.Get_Starting(), answer, error);
        phone.settle();
        // the copy sent while the first was under way is never sent; the first one's -888 answer
        // fetches a token, and the first is sent again with it and reaches its callback
        assertEquals(Arrays.asList("正在加载，请稍后。", "code 0"), seen);
        assertFalse(BaseApplication.get("token", "").isEmpty());

        HttpNetwork.getInstance().request(new HttpRequest.Get_Starting(), answer, error);
        phone.settle();
        assertEquals("code 0", seen.get(2));
    }
}
