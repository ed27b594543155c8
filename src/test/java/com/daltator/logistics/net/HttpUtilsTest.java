/*
 * Calls HttpUtils methods directly against StubServer and checks the parsed BaseBean replies. call
 * turns alternating key/value strings into the request map, passes two setters as the callbacks,
 * waits until either one fires, and turns an error into a test failure.
 */
package com.daltator.logistics.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.CarManageListBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import stubs.server.StubServer;

/** The app's own HttpUtils calls, through QClitent, against the server stand-in. */
public class HttpUtilsTest extends AppTestBase {

    /**
     * Matches the parameter shape of the HttpUtils endpoint methods, so they can be passed as
     * method references.
     */
    private interface Call<T> {
        void send(HashMap<String, String> map, Consumer<BaseBean<T>> ok, Consumer<Throwable> error);
    }

    private static <T> BaseBean<T> call(Call<T> call, String... params) {
        HashMap<String, String> map = new HashMap<>();
        // Params come in key/value pairs; an odd count would throw on params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        final AtomicReference<BaseBean<T>> reply = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        call.send(map, reply::set, failure::set);
        // Waits for success or error, whichever arrives; a reply that never comes makes waitFor
        // fail.
        waitFor(() -> reply.get() != null || failure.get() != null);
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return reply.get();
    }

    @Test
    public void eachEndpointFamilyAnswersFromTheServerData() {
        assertEquals("0", call(HttpUtils::initConfig).getCode());
        assertTrue(call(HttpUtils::newsupplylist, "current", "1", "size", "10").getData().size() >= 2);
        assertTrue(call(HttpUtils::transportList, "current", "1", "size", "10").getData().size() >= 2);
        assertTrue(call(HttpUtils::getSecurityCheckData, "current", "1", "size", "10").getData().size() >= 2);
        assertTrue(call(HttpUtils::getNewsCrowdList, "current", "1", "size", "10").getData().size() >= 2);
    }

    @Test
    public void carListFiltersAndPagesAndShowsASave() {
        BaseBean<CarManageListBean.CarBean> page1 = call(HttpUtils::carManageList, "current", "1", "size", "2");
        assertEquals(2, page1.getData().size());
        // Three cars in total: two on page 1 and one on page 2 at size 2.
        assertEquals(1, call(HttpUtils::carManageList, "current", "2", "size", "2").getData().size());
        // The plate filter 鲁F matches only CAR003.
        BaseBean<CarManageListBean.CarBean> plate = call(HttpUtils::carManageList, "current", "1", "size", "10", "carNo", "鲁F");
        assertEquals(1, plate.getData().size());
        assertEquals("CAR003", plate.getData().get(0).getCarCode());

        assertEquals("0", call(HttpUtils::defaultCar, "carCode", "CAR003").getCode());
        assertEquals("1", call(HttpUtils::carManageList, "current", "1", "size", "10", "carNo", "鲁F11111")
                .getData().get(0).getIsDefault());
        assertEquals("1", StubServer.store().find("cars", "carCode", "CAR003").get("isDefault").getAsString());
    }
}
