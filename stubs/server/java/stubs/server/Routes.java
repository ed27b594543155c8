/*
 * Stand-in for the app's backend, not the real server: the route table of the stand-in. Each
 * path of net/QNewsService maps to a handler that answers from the Store: lists filter by the
 * request's own fields and page by current/size; saves insert or update rows; status changes
 * update status, statusName and the screen's buttonNameList (seed "flows"); uploads are kept
 * under the data folder and served back under file/<path>. Reply shapes follow the app's beans:
 * BaseBean {code, msg, result, data, count, time}; code "0" is success, "2" is login lost.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import static stubs.server.Store.fmt;
import static stubs.server.Store.num;
import static stubs.server.Store.s;

class Routes {

    interface Handler {
        Object handle(StubServer.Req r) throws IOException;
    }

    private final Store db;
    private final Map<String, Handler> table = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Routes(Store db) {
        this.db = db;
        build();
    }

    Object handle(StubServer.Req r) throws IOException {
        Handler h = table.get(r.path);
        return h == null ? null : h.handle(r);
    }

    private void on(String path, Handler h) {
        table.put(path, h);
    }

    // ---------------------------------------------------------------- the route table

    private void build() {
        // login, register, config
        on("app/user/loginAction", this::login);
        on("app/system/validCode", this::validCode);
        on("app/user/register", this::register);
        on("app/system/initConfig", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.setting("config").getAsJsonArray("configList")) {
                JsonObject c = pair("codeKey", "codeValue", e);
                // downloadUrl names a file of this server (file/...): the app downloads from the full address
                if ("downloadUrl".equals(s(c, "codeKey"))) {
                    c.addProperty("codeValue", StubServer.address() + s(c, "codeValue"));
                }
                list.add(c);
            }
            JsonObject res = new JsonObject();
            res.add("configList", list);
            return ok(res);
        });
        on("app/user/modifyPassword", r -> needUser(r) != null ? needUser(r)
                : !cipher(r.p("oldPassword")) || !cipher(r.p("newPassword")) ? fail("1", "密码格式不正确") : set(r.user, "passwordTime", Store.now(), "修改成功"));
        on("app/transport/modifyPassword", r -> {
            JsonObject u = r.p("userId").isEmpty() ? r.user : db.find("users", "id", r.p("userId"));
            if (u == null) return fail("1", "用户不存在");
            return r.p("password").isEmpty() ? fail("1", "请输入新密码") : set(u, "passwordTime", Store.now(), "修改成功");
        });
        on("app/user/getMessageInfo", this::messageInfo);
        on("app/user/getCorpData", r -> {
            if (needUser(r) != null) return needUser(r);
            JsonObject corp = copy(corpOf(r.user));
            corp.addProperty("loginName", s(r.user, "loginName"));
            return ok(corp);
        });
        on("app/user/saveData", r -> {
            JsonObject corp = r.p("id").isEmpty() ? (r.user == null ? null : corpOf(r.user)) : db.find("corps", "id", r.p("id"));
            if (corp == null) return needUser(r) != null ? needUser(r) : plain("1", "企业不存在");
            putAll(corp, r.params, "id");
            regionNames(corp);
            return plain("0", "保存成功");
        });
        on("app/user/saveMessageInfo", this::saveMessageInfo);

        // dictionaries
        on("app/system/code", r -> dict(r.p("type")));
        on("app/transport/listLoneShortType", r -> dict("long_short_type"));
        on("app/transport/listCarKind", r -> dict("car_kind"));
        on("app/transport/listCarLength", r -> dict("car_length"));
        on("app/system/shortType", r -> dict("short_type"));
        on("app/orderBill/listDropBoxData", r -> dict("goods_category"));
        on("app/transorder/anticipateDispatchStatus", r -> dict("anticipate_dispatch_status"));

        // cars
        // the company's own cars; its 收纳 list holds the cars it admitted (source 2)
        // grabOrders=1 (周钢销售抢单): the idle cars that can take the grabbed order
        on("app/transport/carList", r -> list("1".equals(r.p("grabOrders")) ? with(r, "status", "1")
                : with(r, "corpCode", corpCode(r)), "cars", null, null, null));
        on("app/transport/carAllList", r -> list(with(r, "corpCode", corpCode(r)), "cars", null, null, null));
        on("app/transport/listCarData", r -> list(with(with(r, "corpCode", corpCode(r)), "source", "2"), "cars", null, null, null));
        on("app/transport/listAllCarData", r -> list(r, "cars", null, null, null));
        // 监装车辆: the cars of the orders under loading supervision that are not yet on the way
        on("app/dispatch/carList", r -> list(with(with(r, "supervisionControl", "1"), "status", "1,11"), "dispatchOrders", null, null,
                o -> obj("carNo", s(o, "carNo"), "dispatchOrderCode", s(o, "dispatchOrderCode"))));
        on("app/transorder/listCarData", r -> list(r, "cars", null, null, c -> {
            JsonObject o = picker(s(c, "carNo"), s(c, "carCode"), s(c, "carKindName"), s(c, "carOwnerMobile"));
            o.addProperty("carCode", s(c, "carCode"));
            o.addProperty("carNo", s(c, "carNo"));
            return o;
        }));
        on("app/transport/getCarData", r -> {
            JsonObject car = db.find("cars", "carNo", r.p("carNo"));
            if (car == null) return fail("1", "未查询到该车辆");
            JsonObject res = new JsonObject();
            res.add("car", copy(car));
            return ok(res);
        });
        on("app/transport/queryCarInfo", r -> {
            JsonObject car = db.find("cars", "carNo", r.p("carNo"));
            return car == null ? fail("3", "未查询到该车辆，请先添加车辆") : ok(copy(car));
        });
        on("app/transport/accpetCar", r -> {
            JsonObject car = db.find("cars", "carCode", r.p("carCode"));
            if (car == null) return fail("1", "车辆不存在");
            put(car, "corpCode", corpCode(r), "companyName", s(corpOf(r.user), "corpName"), "source", "2", "sourceName", "收纳");
            return ok(null, "收纳成功");
        });
        on("app/transport/modifyData", r -> {
            JsonObject car = db.find("cars", "carCode", r.p("carCode"));
            if (car == null) return fail("1", "车辆不存在");
            boolean wasDefault = "1".equals(s(car, "isDefault"));
            for (JsonObject c : db.findAll("cars", "corpCode", s(car, "corpCode"))) c.addProperty("isDefault", "0");
            car.addProperty("isDefault", wasDefault ? "0" : "1");
            return ok(null, wasDefault ? "已取消默认车辆" : "已设为默认车辆");
        });
        on("app/transport/unbindCar", r -> removeRow("cars", "carCode", r.p("carCode"), "解除绑定成功"));
        on("app/transport/removeCarData", r -> removeRow("cars", "carCode", r.p("carCode"), "移除成功"));
        on("app/transport/saveCarData", this::saveCar);
        on("app/transport/shortAddCar", r -> {
            if (r.p("carNo").isEmpty()) return fail("1", "请输入车牌号");
            JsonObject car = db.find("cars", "carNo", r.p("carNo"));
            if (car == null) {
                car = obj("carCode", db.nextCode("CAR"), "carNo", r.p("carNo"), "status", "1", "statusName", "空闲",
                        "longShortType", "2", "longShortTypeName", "短途", "source", "1", "sourceName", "添加", "isDefault", "0",
                        "corpCode", corpCode(r), "companyName", s(corpOf(r.user), "corpName"), "version", "1", "createTime", Store.now());
                db.insert("cars", car);
            }
            return ok(obj("carCode", s(car, "carCode"), "carNo", s(car, "carNo")), "添加成功");
        });

        // drivers
        on("app/transport/driverList", r -> list(with(r, "corpCode", corpCode(r)), "drivers", "driverManage", null, null));
        on("app/transport/listDriverData", r -> list(alias(with(r, "corpCode", corpCode(r)), "status", "acceptDriverStatus"), "drivers", "driverAdmission", null, d -> {
            // an account frozen in 自营司机管理 (status 1) is thawed from here
            if ("1".equals(s(d, "status"))) d.addProperty("buttonNameList", s(d, "buttonNameList") + ",解冻");
            d.addProperty("statusName", label("user_status", s(d, "status")));
            d.addProperty("acceptDriverStatusName", label("accept_status", s(d, "acceptDriverStatus")));
            return d;
        }));
        on("app/transorder/listDriverData", r -> list(r, "drivers", null, null,
                // the short-haul screens show codeKey as it is; the dispatch screen splits "phone|name"
                d -> picker("driverShort".equals(r.p("type")) ? s(d, "userName") : s(d, "phone") + "|" + s(d, "userName"),
                        s(d, "userCode"), s(d, "userCode"), s(d, "phone"))));
        on("app/transport/getDriverData", r -> {
            JsonObject d = db.find("drivers", "phone", r.p("phone"));
            if (d == null) return fail("3", "未查询到该司机");
            JsonObject res = copy(d);
            res.add("selfDriver", copy(d));
            return ok(res);
        });
        on("app/transport/accpetDriver", r -> {
            JsonObject d = db.find("drivers", "userCode", r.p("userCode"));
            if (d == null) return fail("1", "司机不存在");
            put(d, "acceptDriverStatus", "1", "corpCode", corpCode(r));
            return ok(null, "接受成功");
        });
        on("app/transport/modifyStatusData", r -> {
            JsonObject d = db.find("drivers", "userId", r.p("userId"));
            if (d == null) return fail("1", "司机不存在");
            return set(d, "status", r.p("status"), "1".equals(r.p("status")) ? "已冻结" : "已解冻");
        });
        on("app/transport/modifyDriverData", r -> {
            JsonObject d = db.find("drivers", "userCode", r.p("userCode"));
            if (d == null) return fail("1", "司机不存在");
            return set(d, "status", r.p("status"), "修改成功");
        });
        on("app/transport/unbindDriver", r -> removeRow("drivers", "userCode", r.p("userCode"), "解绑成功"));
        on("app/transport/removeData", r -> removeRow("drivers", "userCode", r.p("userCode"), "删除成功"));
        on("app/transport/saveDriverData", this::saveDriver);

        // supply (货源单), bids on supply
        on("app/newgoods/listData", r -> list(r, "goodsOrders", "1".equals(r.p("fleetGrabOrders")) ? "zgGrab" : "supply", "createTime", null));
        on("app/newgoods/listDataGoodOrderDetail", r -> {
            JsonObject order = db.find("goodsOrders", "goodsOrderCode", r.p("goodsOrderCode"));
            return list(r, "goodsOrderDetails", null, null, d -> {
                d.addProperty("auctionStopTimes", millis(s(order, "auctionStopTime")));
                return d;
            });
        });
        on("app/newgoods/raceOrder", this::raceOrder);
        on("app/newgoods/cancel", r -> {
            JsonObject g = db.find("goodsOrders", "goodsOrderCode", r.p("goodsOrderCode"));
            if (g == null) return fail("1", "货源单不存在");
            put(g, "status", "1", "carCode", "", "grabCorpCode", "");
            return ok(null, "已取消抢单");
        });
        on("app/newgoods/bidPrice", r -> {
            JsonObject g = db.find("goodsOrders", "goodsOrderCode", r.p("goodsOrderCode"));
            if (g == null) return fail("1", "货源单不存在");
            if (num(r.p("itemPrice")) <= 0) return fail("1", "请输入正确的报价");
            String corp = corpCode(r);
            int turn = 0;
            for (JsonObject h : db.findAll("priceHistory", "goodsOrderCode", s(g, "goodsOrderCode"))) {
                if (corp.equals(s(h, "auctionCorp"))) turn++;
            }
            db.insert("priceHistory", obj("goodsOrderCode", s(g, "goodsOrderCode"), "auctionCorp", corp,
                    "turn", String.valueOf(turn + 1), "unitPrice", r.p("itemPrice"), "createTime", Store.now()));
            return ok(null, "报价成功");
        });
        on("app/newgoods/priceHistory", r -> list(r, "priceHistory", null, null, null));
        on("app/newgoods/getOrderCount", r -> {
            JsonObject res = new JsonObject();
            for (JsonObject g : db.table("goodsOrders")) {
                String key = "status" + s(g, "status");
                res.addProperty(key, fmt(num(s(res, key)) + 1));
            }
            return ok(res);
        });

        // transport orders (运输单)
        on("app/transorder/listTransorderData", r -> list(r, "transOrders", "transport", "createTime", null));
        on("app/transorder/listDataDispatch", r -> list(r, "transOrderDetails", null, null, null));
        on("app/transorder/listDataGoodsDetail", r -> list(r, "transOrderDetails", null, null, d -> {
            d.addProperty("weight", s(d, "goodsWeight"));
            d.addProperty("quantity", s(d, "totalQuantity"));
            return d;
        }));
        on("app/transorder/dispatch", this::dispatch);

        // dispatch orders (调度单)
        on("app/transorder/listDispatchData", r -> dispatchList(r, dispatchContext(r)));
        on("app/transorder/listDataDispatchDetail", r -> dispatchList(r, "carrier"));
        on("app/dispatch/getSecurityCheckData", r -> list(r, "dispatchOrders", "security", "createTime", d -> {
            d.addProperty("goodsOrderCode", s(db.find("goodsOrders", "goodsBillCode", s(d, "goodsBillCode")), "goodsOrderCode"));
            return d;
        }));
        on("app/dispatch/checklistData", r -> list(r, "dispatchOrders", "checklist", "createTime", null));
        on("app/transorder/listDispatchDetailData", r -> list(r, "dispatchDetails", "arrivalPhoto", null, null));
        on("app/dispatch/listDispatchDetailData", r -> list(r, "dispatchDetails", "arrivalPhoto", null, null));
        on("app/transorder/cancelDispatch", r -> revoke(order(r)));
        on("app/transorder/cancelPurDispatch", r -> revoke(order(r)));
        on("app/transorder/revokeSelDispatchorder", r -> revoke(order(r)));
        on("app/transorder/arriveWarehouse", r -> status(order(r), "3", "arriveWarehouseTime", "已到达仓库"));
        on("app/transorder/saveOriginComplete", this::originComplete);
        on("app/transorder/finishConfirm", this::finishConfirm);
        on("app/transorder/saveArrivalConfirmation", this::arrivalConfirmation);
        on("app/dispatch/saveUnloadingData", r -> {
            JsonObject o = order(r);
            if (o == null) return fail("1", "调度单不存在");
            o.addProperty("unloadTime", Store.now());
            return photosReply(keepPhotos(r, s(o, "dispatchOrderCode"), "2", null), "卸货照片上传成功");
        });
        on("app/transorder/listImage", r -> list(r, "photos", null, null, null));
        on("app/transorder/saveArrivalPhoto", this::arrivalPhoto);
        on("app/transorder/saveDataOriginalWeight", this::originalWeight);
        on("app/transorder/flagPage", r -> excessFlag(order(r)));
        on("app/transorder/allocationFlagPage", r -> excessFlag(order(r)));
        on("app/transorder/saveDataOriginalWeightData", r -> weightData(order(r), r.p("originalWeight")));
        on("app/transorder/saveDataPage", r -> weightData(order(r), null));
        on("app/transorder/insertLoadingOver", r -> {
            JsonObject rec = obj("recordUserCode", s(r.user, "userCode"), "recordUserName", s(r.user, "userName"), "recordDate", Store.now());
            putAll(rec, r.params, null);
            db.insert("excessRecords", rec);
            return ok(null, "continue".equals(r.p("operateResult")) ? "已记录，继续操作" : "已记录");
        });
        on("app/transorder/replaceCar", r -> {
            JsonObject a = db.find("dispatchOrders", "dispatchOrderCode", r.p("oldDispatchOrderCode"));
            JsonObject b = db.find("dispatchOrders", "dispatchOrderCode", r.p("newDispatchOrderCode"));
            if (a == null || b == null) return fail("1", "调度单不存在");
            for (String f : new String[]{"carCode", "carNo", "userCode", "userName", "phone", "idCard"}) {
                String t = s(a, f);
                a.addProperty(f, s(b, f));
                b.addProperty(f, t);
            }
            put(a, "carRemark", r.p("carRemark"));
            put(b, "carRemark", r.p("carRemark"));
            return ok(null, "更换成功");
        });
        on("app/transorder/replaceUserCode", r -> {
            JsonObject o = order(r);
            if (o == null) return fail("1", "调度单不存在");
            if (!assignCar(o, r.p("carCode")) | !assignDriver(o, r.p("userCode"))) return fail("1", "车辆或司机不存在");
            o.addProperty("carRemark", r.p("carRemark"));
            return ok(null, "改派成功");
        });
        on("app/transorder/changeCar", r -> {
            List<JsonObject> orders = db.findAll("dispatchOrders", "transOrderCode", r.p("transOrderCode"));
            if (orders.isEmpty()) orders = db.findAll("dispatchOrders", "dispatchOrderCode", r.p("transOrderCode"));
            orders.removeIf(o -> !"1".equals(s(o, "status")));
            if (orders.isEmpty()) return fail("1", "未找到待装车的调度单");
            for (JsonObject o : orders) if (!assignCar(o, r.p("carCode"))) return fail("1", "车辆不存在");
            return ok(null, "更换成功");
        });
        on("app/dispatch/editCarNo", r -> field(order(r), "carNo", r.p("carNo"), "修改成功"));
        on("app/dispatch/saveQualityTime", r -> field(order(r), "qualityTime", r.p("qualityTime"), "保存成功"));
        on("app/dispatch/supervisionTimeData", r -> field(order(r), "photoTime", Store.now(), "监拍时间已保存"));
        on("app/dispatch/saveBillAuxiliary", r -> {
            JsonObject o = order(r);
            if (o == null) return fail("1", "调度单不存在");
            put(o, "unloadAddress", r.p("auxiliaryCode"), "unloadAddressName", r.p("auxiliaryName"));
            return ok(null, "分配成功");
        });
        on("app/dispatch/selfCarSave", r -> {
            JsonObject o = order(r);
            if (o == null) return plain("1", "调度单不存在");
            put(o, "carNo", r.p("carNo"), "userName", r.p("driverName"), "phone", r.p("driverPhone"), "idCard", r.p("driverIdCard"));
            return plain("0", "保存成功");
        });
        on("app/list/executeCarList", r -> {
            JsonObject o = order(r);
            if (o == null) return fail("1", "调度单不存在");
            int n = 1;
            for (JsonObject x : db.table("dispatchOrders")) if (!s(x, "queueNo").isEmpty()) n++;
            put(o, "queueNo", String.valueOf(n), "callStatus", "排队中(第" + n + "位)",
                    "carXposition", r.p("carXposition"), "carYposition", r.p("carYposition"));
            return ok(null, "排号成功，当前第" + n + "位");
        });
        on("app/dispatch/getCarFanceInfo", r -> {
            JsonObject o = order(r);
            JsonObject res = obj("code", "0", "msg", "查询成功");
            JsonArray ids = new JsonArray();
            if (o != null && !s(o, "lineId").isEmpty()) ids.add(s(o, "lineId"));
            res.add("result", ids);
            return res;
        });
        on("app/dispatch/getPushInfo", r -> {
            JsonObject onWay = null;
            for (JsonObject o : db.findAll("dispatchOrders", "userCode", r.p("userCode"))) if ("2".equals(s(o, "status"))) onWay = o;
            JsonObject res = obj("code", "0", "msg", "查询成功");
            res.add("result", onWay == null ? obj("isPush", "0")
                    : obj("isPush", "1", "carNo", s(onWay, "carNo"), "dispatchOrderCode", s(onWay, "dispatchOrderCode")));
            return res;
        });
        on("app/list/listLotlatDataApp", r -> {
            JsonArray points = new JsonArray();
            for (JsonElement e : db.setting("config").getAsJsonArray("waitLocations")) points.add(pair("latitude", "longitude", e));
            JsonObject result = new JsonObject();
            result.add("waitLocationList", points);
            JsonObject res = obj("code", "0", "msg", "查询成功");
            res.add("result", result);
            return res;
        });

        // new dispatch orders made on the phone
        on("app/dispatch/selfSaveData", r -> {
            createOrders(r, "5", "1", resourceOf(r), null);
            return plain("0", "保存成功");
        });
        on("app/dispatch/selfSolventSaveData", r -> createOrders(r, "5", "1", resourceOf(r), null));
        on("app/dispatch/alloySaveData", r -> createOrders(r, "5", "1", resourceOf(r), r.p("detailList")));
        on("app/dispatch/saveShortData", r -> createOrders(alias(r, "num", "number"), "6", "3", "2", r.p("dataListString")));

        // security check, checklist, supervision
        on("app/dispatch/toSecurityCheckPage", r -> {
            JsonObject o = order(r);
            if (o == null) return fail("1", "调度单不存在");
            List<JsonObject> ops = new ArrayList<>();
            for (JsonObject op : securityOps(o)) ops.add(copy(op));
            return okList(ops, -1);
        });
        on("app/dispatch/doExamine", r -> {
            JsonObject o = order(r);
            if (o == null) return fail("1", "调度单不存在");
            for (JsonObject op : securityOps(o)) {
                if (s(op, "checkType").equals(r.p("checkType"))) {
                    boolean pass = "Y".equals(r.p("checkResult"));
                    put(op, "checkResult", pass ? "Y" : "N", "checkResultName", pass ? "通过" : "不通过",
                            "checkUser", s(r.user, "userName"), "checkTime", Store.now());
                    return ok(null, pass ? "审核通过" : "审核不通过");
                }
            }
            return fail("1", "检查项不存在");
        });
        on("app/dispatch/lockStatusData", r -> {
            JsonObject o = order(r);
            if (o == null) return fail("1", "调度单不存在");
            put(o, "lockStatus", "1", "lockStatusName", "已锁定", "lockReason", r.p("reason"));
            for (JsonObject op : securityOps(o)) {
                if ("锁定".equals(s(op, "buttonName"))) {
                    put(op, "checkResult", "Y", "checkResultName", "已锁定：" + r.p("reason"),
                            "checkUser", s(r.user, "userName"), "checkTime", Store.now());
                }
            }
            return ok(null, "锁定成功");
        });
        on("app/dispatch/saveChecklist", r -> field(db.find("dispatchOrders", "id", r.p("id")), "checkStatus", "1", "验单成功"));
        on("app/dispatch/saveSupervisionInfo", r -> {
            JsonObject sup = parseObject(r.p("supervision"));
            sup.addProperty("createTime", Store.now());
            JsonObject o = db.find("dispatchOrders", "dispatchOrderCode", s(sup, "dispatchOrderCode"));
            if (o == null) o = db.find("dispatchOrders", "carNo", s(sup, "carNo"));
            if (o != null) o.addProperty("photoTime", Store.now());
            List<JsonObject> kept = keepPhotos(r, o == null ? s(sup, "dispatchOrderCode") : s(o, "dispatchOrderCode"), "6", null);
            JsonArray paths = new JsonArray();
            for (JsonObject p : kept) paths.add(s(p, "filePath"));
            sup.add("photos", paths);
            db.insert("supervisions", sup);
            return ok(null, "保存成功");
        });

        // purchase orders, pickers
        on("app/order/orderListData", r -> list(r, "orders", null, "createTime", null));
        on("app/order/orderListDataDispatch", r -> list(r, "orders", null, "createTime", null));
        on("app/order/orderListDataPlan", r -> list(r, "orders", null, "createTime", null));
        on("app/basicmaintenance/getBillAuxiliary", r -> list(r, "auxiliaries", null, null, null));
        on("app/basicmaintenance/getLinkmanData", r -> list(r, "linkmen", null, null, null));
        on("app/basicmaintenance/getCargoOwnerData", r -> {
            String want = r.p("codeValue");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.table("cargoOwners")) {
                if (s(c, "codeKey").contains(want) || s(c, "codeValue").contains(want)) rows.add(copy(c));
            }
            return okList(rows, rows.size());
        });

        // bidding (竞价), notices
        on("app/orderBill/orderBillList", r -> list(alias(alias(r, "bidBeginTime", "beginTime"), "bidEndTime", "endTime"), "bids", null, "bidTime", null));
        on("app/orderBill/getBidScene", this::bidScene);
        on("app/orderBill/saveData", r -> {
            JsonObject bid = db.find("bids", "orderCode", r.p("orderCode"));
            if (bid == null) return fail("1", "竞价单不存在");
            if (!"2".equals(s(bid, "status"))) return fail("1", "竞价未开始或已结束");
            if (num(r.p("unitPrice")) <= 0) return fail("1", "请输入正确的价格");
            String turn = r.p("turn").isEmpty() ? s(bid, "currentTurn") : r.p("turn");
            db.insert("bidPrices", obj("orderCode", s(bid, "orderCode"), "corpCode", corpCode(r), "turn", turn,
                    "unitPrice", r.p("unitPrice"), "currentPrice", r.p("unitPrice"), "bidStatus", r.p("bidStatus"), "createTime", Store.now()));
            bid.addProperty("isBid", "1");
            return ok(copy(bid), "报价成功");
        });
        on("app/orderBill/disCardOrder", r -> {
            JsonObject bid = db.find("bids", "orderCode", r.p("orderCode"));
            if (bid == null) return fail("1", "竞价单不存在");
            put(bid, "isBid", "2", "discardTurn", r.p("turn"));
            return ok(copy(bid), "已放弃竞价");
        });
        on("app/orderBill/listBidOrderData", r -> list(with(r, "model", "1"), "bidMessages", null, null, null));
        on("app/orderBill/listOfferDate", r -> list(with(r, "model", "2"), "bidMessages", null, null, null));
        on("app/orderBill/saveMessageData", r -> {
            List<JsonObject> hit = new ArrayList<>();
            for (JsonObject m : db.table("bidMessages")) {
                if (r.p("id").equals(s(m, "id")) || (r.p("id").isEmpty() && r.p("orderCode").equals(s(m, "orderCode"))
                        && (r.p("model").isEmpty() || r.p("model").equals(s(m, "model"))))) hit.add(m);
            }
            if (hit.isEmpty()) return fail("1", "消息不存在");
            for (JsonObject m : hit) put(m, "isRead", "1", "isReadName", "已读");
            return ok(null, "已读");
        });
        on("app/orderBill/getTenderData", r -> ok(obj("tenderingInstitution", s(db.setting("config"), "tenderingInstitution"))));
        on("biddingProgress/platMainListPage", this::biddingPage);
        on("app/publishInfo/listData", r -> {
            Object reply = list(r, "notices", null, "recordDate", null);
            for (JsonElement e : ((JsonObject) reply).getAsJsonArray("data")) {
                JsonObject n = db.find("notices", "id", s(e.getAsJsonObject(), "id"));
                if (n != null) n.addProperty("isRead", "1");
            }
            return reply;
        });
        on("app/publishInfo/findUnreadData", r -> list(with(r, "isRead", "0"), "notices", null, null, null));

        // tracks
        on("app/orderTrace/saveData", r -> {
            int n = keepTrace(r, parseArray(r.p("points")), "");
            return plain("0", "提交成功" + n + "个点");
        });
        on("app/orderTrace/listPageTrace", this::tracePage);
    }

    // ---------------------------------------------------------------- login and accounts

    private Object login(StubServer.Req r) {
        JsonObject user = db.find("users", "loginName", r.p("loginName"));
        if (user == null) return fail("1", "账号不存在");
        if (!cipher(r.p("password"))) return fail("1", "密码错误");
        String sid = UUID.randomUUID().toString().replace("-", "");
        StubServer.sessions.put(sid, s(user, "loginName"));
        JsonObject corp = corpOf(user);
        JsonObject entity = new JsonObject();
        entity.add("user", obj("userName", s(user, "userName"), "loginName", s(user, "loginName"), "userCode", s(user, "userCode"),
                "supportType", s(user, "supportType"), "oreNodeName", s(user, "oreNodeName"), "checkStatus", s(user, "checkStatus")));
        entity.add("corp", obj("corpCode", s(corp, "corpCode"), "corpName", s(corp, "corpName"), "corpType", s(corp, "corpType"),
                "linkman", s(corp, "linkman"), "linkmanMobile", s(corp, "linkmanMobile")));
        entity.addProperty("driverType", s(user, "driverType"));
        JsonArray res = new JsonArray();
        if (user.has("resCodes")) for (JsonElement e : user.getAsJsonArray("resCodes")) res.add(obj("resCode", e.getAsString()));
        entity.add("resList", res);
        entity.add("authList", res.deepCopy());
        return new StubServer.WithSession(ok(entity, "登录成功"), sid);
    }

    /**
     * The password check the stand-in can make: the app sends Base64 of an RSA ciphertext made
     * with a public key whose private half is not here, so only its form is checked (128 bytes).
     */
    static boolean cipher(String text) {
        if (text == null) return false;
        String b64 = text.replaceAll("[\\r\\n]", "").replace(' ', '+');
        try {
            return Base64.getDecoder().decode(b64).length == 128;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private Object validCode(StubServer.Req r) {
        String phone = r.p("phone");
        if (!phone.matches("1[3-9]\\d{9}")) return fail("1", "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject row = db.find("validCodes", "phone", phone);
        if (row == null) db.insert("validCodes", obj("phone", phone, "code", code, "deviceId", r.p("deviceId"), "time", Store.now()));
        else put(row, "code", code, "time", Store.now());
        return ok(obj("validCode", code), "验证码已发送");
    }

    private Object register(StubServer.Req r) throws IOException {
        JsonObject reg = parseObject(r.p("register"));
        String loginName = s(reg, "loginName");
        if (loginName.isEmpty()) return fail("1", "请输入账号");
        if (db.find("users", "loginName", loginName) != null) return fail("1", "账号已存在");
        if (!cipher(s(reg, "password"))) return fail("1", "密码格式不正确");
        JsonObject code = db.find("validCodes", "phone", s(reg, "linkmanMobile"));
        if (code == null || !s(code, "code").equals(s(reg, "smsCode"))) return fail("1", "验证码错误");
        db.remove("validCodes", code);
        String corpCode = db.nextCode("C");
        JsonObject corp = obj("corpCode", corpCode, "corpName", s(reg, "corpName"), "corpNameAbbr", s(reg, "corpNameAbbr"),
                "corpType", s(reg, "corpType"), "linkman", s(reg, "linkman"), "linkmanMobile", s(reg, "linkmanMobile"),
                "provCode", s(reg, "provCode"), "cityCode", s(reg, "cityCode"), "areaCode", s(reg, "areaCode"),
                "address", s(reg, "address"), "checkStatus", "0");
        for (StubServer.Upload u : r.files) corp.addProperty(u.name, StubServer.keep(u));
        db.insert("corps", corp);
        JsonObject user = db.insert("users", obj("loginName", loginName, "userName", s(reg, "linkman"), "userCode", db.nextCode("U"),
                "driverType", "2".equals(s(reg, "type")) ? "0" : "1", "corpCode", corpCode, "phone", s(reg, "linkmanMobile"),
                "checkStatus", "0", "supportType", "1", "oreNodeName", "", "createTime", Store.now()));
        user.add("resCodes", new JsonArray());
        return ok(null, "注册成功，请等待审核");
    }

    private Object messageInfo(StubServer.Req r) {
        if (needUser(r) != null) return needUser(r);
        JsonObject u = r.user;
        JsonObject res = new JsonObject();
        res.add("user", obj("id", s(u, "id"), "loginName", s(u, "loginName"), "userName", s(u, "userName"), "sex", s(u, "sex"),
                "sexName", s(u, "sexName"), "phone", s(u, "phone"), "checkStatus", s(u, "checkStatus")));
        JsonObject d = db.find("drivers", "userCode", s(u, "userCode"));
        if (d != null) {
            JsonObject driver = copy(d);
            driver.addProperty("id", s(d, "driverId"));
            driver.addProperty("driverTypeName", "2".equals(s(u, "driverType")) ? "自有司机" : "社会司机");
            res.add("driver", driver);
        }
        res.add("corp", copy(corpOf(u)));
        return ok(res);
    }

    private Object saveMessageInfo(StubServer.Req r) throws IOException {
        if (r.user == null) return plain("2", "登录已失效，请重新登录");
        JsonObject corp = corpOf(r.user);
        JsonObject driver = db.find("drivers", "userCode", s(r.user, "userCode"));
        copyInto(corp, parseObject(r.p("corp")));
        copyInto(r.user, parseObject(r.p("user")));
        if (driver != null) copyInto(driver, parseObject(r.p("driver")));
        regionNames(corp);
        if (driver != null) driverAddress(driver);
        for (StubServer.Upload u : r.files) {
            String path = StubServer.keep(u);
            if (driver != null && (u.name.equals("drivingLicense") || u.name.equals("idCardPhoto"))) driver.addProperty(u.name, path);
            else corp.addProperty(u.name.startsWith("pic") ? u.name : "pic" + Character.toUpperCase(u.name.charAt(0)) + u.name.substring(1), path);
        }
        r.user.addProperty("sexName", label("sex", s(r.user, "sex")));
        return plain("0", "保存成功");
    }

    private Object saveCar(StubServer.Req r) throws IOException {
        JsonObject in = parseObject(r.p("car"));
        if (s(in, "carNo").isEmpty()) return plain("1", "请输入车牌号");
        JsonObject car = db.find("cars", "carCode", s(in, "carCode"));
        if (car == null) car = db.find("cars", "carNo", s(in, "carNo"));
        if (car == null) {
            car = db.insert("cars", obj("carCode", db.nextCode("CAR"), "version", "1", "status", "1", "statusName", "空闲",
                    "source", "1", "sourceName", "添加", "isDefault", "0", "corpCode", corpCode(r),
                    "companyName", s(corpOf(r.user), "corpName"), "createTime", Store.now()));
        } else {
            car.addProperty("version", fmt(num(s(car, "version")) + 1));
        }
        String status = s(in, "status");
        in.remove("id");
        in.remove("version");
        in.remove("carCode");
        in.remove("status");
        copyInto(car, in);
        if (!label("car_status", status).isEmpty()) put(car, "status", status, "statusName", label("car_status", status));
        put(car, "carKindName", label("car_kind", s(car, "carKindCode")), "carLengthName", label("car_length", s(car, "carLengthCode")),
                "vehicleTypeName", label("vehicle_type", s(car, "vehicleType")),
                "vehicleAttributeName", label("vehicle_attribute", s(car, "vehicleAttribute")),
                "transportVehicleTypeName", label("transport_vehicle_type", s(car, "transportVehicleType")),
                "longShortTypeName", label("long_short_type", s(car, "longShortType")));
        for (StubServer.Upload u : r.files) car.addProperty(u.name, StubServer.keep(u));
        return plain("0", "保存成功");
    }

    private Object saveDriver(StubServer.Req r) throws IOException {
        JsonObject in = parseObject(r.p("selfDriver"));
        JsonObject d = db.find("drivers", "userCode", s(in, "userCode"));
        if (d == null) d = db.find("drivers", "phone", s(in, "phone"));
        if (d == null) {
            if (s(in, "phone").isEmpty() || s(in, "userName").isEmpty()) return plain("1", "请输入司机姓名和电话");
            JsonObject corp = r.user == null ? null : corpOf(r.user);
            String userCode = db.nextCode("U");
            JsonObject user = db.insert("users", obj("loginName", s(in, "phone"), "userName", s(in, "userName"), "userCode", userCode,
                    "driverType", "S".equals(s(corp, "corpType")) ? "2" : "1", "corpCode", corpCode(r), "phone", s(in, "phone"),
                    "checkStatus", "2", "supportType", "1", "oreNodeName", "", "createTime", Store.now()));
            user.add("resCodes", new JsonArray());
            d = db.insert("drivers", obj("userId", s(user, "id"), "userCode", userCode, "driverId", db.nextCode("D"), "version", "1",
                    "status", "0", "driverStatus", "1", "driverStatusName", "空闲", "loginName", s(in, "phone"),
                    "corpCode", corpCode(r), "acceptDriverStatus", "1"));
        } else {
            d.addProperty("version", fmt(num(s(d, "version")) + 1));
        }
        in.remove("password");
        in.remove("userId");
        in.remove("driverId");
        in.remove("version");
        // the add form sends userCode and driverStatus empty: the generated ones stay
        for (String k : new String[]{"userCode", "driverStatus"}) if (s(in, k).isEmpty()) in.remove(k);
        copyInto(d, in);
        d.addProperty("sexName", label("sex", s(d, "sex")));
        driverAddress(d);
        for (StubServer.Upload u : r.files) d.addProperty(u.name, StubServer.keep(u));
        return plain("0", "保存成功");
    }

    // ---------------------------------------------------------------- supply, transport, dispatch

    private Object raceOrder(StubServer.Req r) {
        JsonObject g = db.find("goodsOrders", "goodsOrderCode", r.p("goodsOrderCode"));
        if (g == null) return fail("1", "货源单不存在");
        if (r.params.containsKey("stage")) {
            // 周钢抢单: stage 1 holds the order, stage 2 with a car takes it and makes the pre-dispatch
            if ("1".equals(r.p("stage"))) {
                if (!"1".equals(s(g, "status"))) return fail("1", "该货源已被抢");
                put(g, "status", "3", "grabCorpCode", corpCode(r));
                return ok(null, "请选择车辆");
            }
            JsonObject car = db.find("cars", "carCode", r.p("carCode"));
            if (car == null) return fail("1", "请选择车辆");
            if ("2".equals(s(g, "status"))) return fail("1", "该货源已被抢");
            put(g, "status", "2", "carCode", s(car, "carCode"), "grabCorpCode", corpCode(r));
            JsonObject o = newOrder("6", "5", "2");
            copyFrom(o, g, "goodsBillCode", "putGoodsPlace", "targetPlace", "customerName", "linkman", "linkmanMobile", "totalWeight",
                    "totalQuantity", "itemPrice", "oreNodeName", "unitTypeName", "sourceCode");
            put(o, "orderCode", s(g, "goodsOrderCode"), "clientName", s(g, "customerName"), "supplierName", s(g, "corpName"),
                    "fleetGrabOrders", "1", "fleetGrabOrdersName", "承运商抢单", "statusYName", "已预调度",
                    "businessType", "1", "businessTypeName", "中心调拨", "goodsName", s(firstGoods(g), "goodsName"));
            setCorp(o, r);
            assignCar(o, s(car, "carCode"));
            assignDriver(o, s(car, "userCode"));
            copyGoods(o, db.findAll("goodsOrderDetails", "goodsOrderCode", s(g, "goodsOrderCode")));
            return ok(null, "抢单成功");
        }
        if (!r.p("version").isEmpty() && !r.p("version").equals(s(g, "version"))) return fail("1", "货源信息已变更，请刷新后再试");
        if (!"1".equals(s(g, "status"))) return fail("1", "该货源已被抢");
        put(g, "status", "2", "version", fmt(num(s(g, "version")) + 1), "grabCorpCode", corpCode(r));
        String code = db.nextCode("YS");
        JsonObject t = obj("transOrderCode", code, "status", "1", "corpCode", corpCode(r), "leftWeight", s(g, "totalWeight"),
                "leftQuantity", s(g, "totalQuantity"), "actualWeight", "0", "actualQuantity", "0", "oriCorpCode", "",
                "senderCorp", s(g, "corpName"), "version", "1", "createTime", Store.now(), "createUser", s(r.user, "userName"));
        copyFrom(t, g, "goodsOrderCode", "goodsOrderType", "goodsBillCode", "customerName", "businessType", "businessTypeName",
                "putGoodsPlace", "targetPlace", "oreNodeName", "itemPrice", "itemPriceType", "itemSplit", "itemSplitName", "totalWeight",
                "totalQuantity", "linkman", "linkmanMobile", "linkmanTp", "linkmanMobileTp", "unitTypeName", "unloadWarehouse", "sourceCode", "notes");
        db.insert("transOrders", t);
        int i = 0;
        for (JsonObject d : db.findAll("goodsOrderDetails", "goodsOrderCode", s(g, "goodsOrderCode"))) {
            JsonObject line = obj("id", code + "-" + (++i), "transOrderCode", code, "transOrderDetailCode", code + "-" + i,
                    "goodsBillCode", s(g, "goodsBillCode"), "goodsBillDetailCode", s(g, "goodsBillCode") + "-" + i,
                    "goodsWeight", s(d, "weight"), "totalWeight", s(d, "weight"), "totalQuantity", s(d, "quantity"),
                    "leftWeight", s(d, "weight"), "leftQuantity", s(d, "quantity"), "goodsPrice", s(g, "itemPrice"), "weight", "", "quantity", "");
            copyFrom(line, d, "parentTypeName", "goodsName", "goodsMaterial", "goodsSpec", "goodsDesc");
            db.insert("transOrderDetails", line);
        }
        return ok(null, "抢单成功，已生成运输单" + code);
    }

    private Object dispatch(StubServer.Req r) {
        JsonArray items = parseArray(r.p("dispatchOrderDetailss"));
        JsonObject info = parseObject(r.p("dispatchorder"));
        JsonObject t = db.find("transOrders", "transOrderCode", s(info, "transOrderCode"));
        if (t == null) return fail("1", "运输单不存在");
        if (items.size() == 0) return fail("1", "请选择调度货物");
        JsonObject car = db.find("cars", "carCode", s(info, "carCode"));
        JsonObject driver = db.find("drivers", "userCode", s(info, "userCode"));
        if (car == null || driver == null) return fail("1", "请选择车辆和司机");
        for (JsonElement e : items) {
            JsonObject line = db.find("transOrderDetails", "id", s(e.getAsJsonObject(), "transOrderDetailId"));
            if (line == null) return fail("1", "运输单明细不存在");
            double w = num(s(e.getAsJsonObject(), "weight"));
            if (w <= 0 || w > num(s(line, "leftWeight"))) return fail("1", "调度重量须大于0且不超过剩余重量");
        }
        JsonObject o = newOrder("1", "1", "1");
        copyFrom(o, t, "transOrderCode", "goodsBillCode", "sourceCode", "customerName", "putGoodsPlace", "targetPlace", "linkman",
                "linkmanMobile", "linkmanTp", "linkmanMobileTp", "unloadWarehouse", "oreNodeName", "unitTypeName", "corpCode");
        put(o, "businessType", "3", "businessTypeName", "销售运输", "supplierName", s(t, "senderCorp"),
                "corpName", s(corpOf(r.user), "corpName"), "corpMobile", s(corpOf(r.user), "linkmanMobile"));
        assignCar(o, s(car, "carCode"));
        assignDriver(o, s(driver, "userCode"));
        double total = 0, qty = 0;
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject line = db.find("transOrderDetails", "id", s(it, "transOrderDetailId"));
            double w = num(s(it, "weight"));
            put(line, "leftWeight", fmt(num(s(line, "leftWeight")) - w), "leftQuantity", fmt(Math.max(0, num(s(line, "leftQuantity")) - num(s(it, "quantity")))));
            total += w;
            qty += num(s(it, "quantity"));
            JsonObject g = copy(line);
            g.addProperty("weight", fmt(w));
            goods.add(g);
        }
        put(o, "totalWeight", fmt(total), "totalQuantity", fmt(qty), "goodsName", s(goods.get(0), "goodsName"), "goodsPrice", s(goods.get(0), "goodsPrice"));
        copyGoods(o, goods);
        put(t, "leftWeight", fmt(num(s(t, "leftWeight")) - total), "leftQuantity", fmt(Math.max(0, num(s(t, "leftQuantity")) - qty)));
        if (num(s(t, "leftWeight")) <= 0) t.addProperty("status", "2");
        put(car, "status", "0", "statusName", "调度中");
        return ok(null, "调度成功");
    }

    /** The screen a listDispatchData call comes from, judged by the fields it sends. */
    private String dispatchContext(StubServer.Req r) {
        if ("12".equals(r.p("identType"))) return "monitor";
        if ("5".equals(r.p("generateType"))) return "zgPre";
        if ("3".equals(r.p("generateType"))) return "short";
        if (r.p("identType").contains("5")) return "supplier";
        if ("2".equals(r.p("businessType"))) return "purchase";
        return "driver";
    }

    private Object dispatchList(StubServer.Req r, String ctx) {
        String driverType = s(r.user, "driverType");
        if ("driver".equals(ctx) && ("1".equals(driverType) || "2".equals(driverType))) r = with(r, "userCode", s(r.user, "userCode"));
        return list(r, "dispatchOrders", ctx, "createTime", null);
    }

    private JsonObject order(StubServer.Req r) {
        JsonObject o = null;
        if (!r.p("dispatchOrderCode").isEmpty()) o = db.find("dispatchOrders", "dispatchOrderCode", r.p("dispatchOrderCode"));
        if (o == null && !r.p("id").isEmpty()) o = db.find("dispatchOrders", "id", r.p("id"));
        if (o == null && !r.p("dispatchOrderId").isEmpty()) o = db.find("dispatchOrders", "id", r.p("dispatchOrderId"));
        return o;
    }

    private JsonObject firstGoods(JsonObject goodsOrder) {
        List<JsonObject> lines = db.findAll("goodsOrderDetails", "goodsOrderCode", s(goodsOrder, "goodsOrderCode"));
        return lines.isEmpty() ? new JsonObject() : lines.get(0);
    }

    private JsonObject newOrder(String identType, String generateType, String orderResource) {
        JsonObject o = obj("dispatchOrderCode", db.nextCode("DD"), "version", "1", "status", "1", "identType", identType,
                "generateType", generateType, "orderResource", orderResource, "checkStatus", "0", "callStatus", "未排号",
                "supervisionControl", "0", "lockStatusName", "未锁定", "createTime", Store.now());
        return db.insert("dispatchOrders", o);
    }

    private void setCorp(JsonObject o, StubServer.Req r) {
        JsonObject corp = corpOf(r.user);
        put(o, "corpCode", s(corp, "corpCode"), "corpName", s(corp, "corpName"), "corpMobile", s(corp, "linkmanMobile"));
    }

    private void copyGoods(JsonObject o, List<JsonObject> goods) {
        int i = 0;
        for (JsonObject g : goods) {
            JsonObject line = obj("dispatchOrderCode", s(o, "dispatchOrderCode"),
                    "dispatchOrderDetailCode", s(o, "dispatchOrderCode") + "-" + (++i), "photoStatus", "0", "imagePath", "");
            copyFrom(line, g, "goodsBillDetailCode", "goodsCode", "parentTypeName", "typeName", "goodsName", "goodsMaterial",
                    "goodsSpec", "goodsDesc", "weight");
            db.insert("dispatchDetails", line);
        }
    }

    /** A sheet made from purchase orders takes their source (1 钢城, 2 周钢): orderId, else the first detail's orderId. */
    private String resourceOf(StubServer.Req r) {
        JsonObject po = purchaseOrderOf(r);
        return po == null ? "1" : s(po, "orderResource");
    }

    /** The purchase order a request names: orderId, else the first detail's orderId, else orderCode (短途). */
    private JsonObject purchaseOrderOf(StubServer.Req r) {
        String id = r.p("orderId");
        JsonArray details = r.p("detailList").isEmpty() ? new JsonArray() : parseArray(r.p("detailList"));
        if (id.isEmpty() && details.size() > 0) id = s(details.get(0).getAsJsonObject(), "orderId");
        JsonObject po = db.find("orders", "orderId", id);
        return po != null ? po : db.find("orders", "orderCode", r.p("orderCode"));
    }

    /** selfSaveData, selfSolventSaveData, alloySaveData, saveShortData: "number" orders from the form. */
    private Object createOrders(StubServer.Req r, String identType, String generateType, String orderResource, String goodsJson) {
        int n = Math.max(1, (int) num(r.p("number")));
        if (n > 50) return fail("1", "生成数量不能超过50");
        JsonArray goods = goodsJson == null ? new JsonArray() : parseArray(goodsJson);
        String orderRes = r.p("orderResource").isEmpty() ? orderResource : r.p("orderResource");
        JsonObject purchase = purchaseOrderOf(r);
        String sap = r.p("sapOrderCode").isEmpty() && purchase != null ? s(purchase, "sapOrderCode") : r.p("sapOrderCode");
        // the supplier the form names by code (corpCode, as 短途 sends it), else the account's company
        JsonObject supplier = db.find("orders", "supplierCode", r.p("corpCode"));
        String supplierName = supplier != null ? s(supplier, "supplierName") : s(corpOf(r.user), "corpName");
        List<String> codes = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            JsonObject o = newOrder(identType, generateType, orderRes);
            putAll(o, r.params, "number,detailList,dataListString,num,id");
            if (r.p("corpCode").isEmpty()) setCorp(o, r);
            if (r.p("businessType").isEmpty()) o.addProperty("businessType", "2");
            put(o, "businessTypeName", "2".equals(s(o, "businessType")) ? "采购运输" : "中心调拨", "supplierName", supplierName,
                    "totalWeight", r.p("goodsTotalWeight"), "unitTypeName", "2".equals(orderRes) ? "周钢" : "钢城",
                    "sapOrderCodePur", sap);
            if (!r.p("shortType").isEmpty()) o.addProperty("shortTypeName", label("short_type", r.p("shortType")));
            if (!r.p("carCode").isEmpty()) assignCar(o, r.p("carCode"));
            if (!r.p("userCode").isEmpty()) assignDriver(o, r.p("userCode"));
            List<JsonObject> lines = new ArrayList<>();
            double total = 0;
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                JsonObject po = db.find("orders", "goodsCode", s(g, "goodsCode"));
                if (s(g, "goodsName").isEmpty() && po != null) copyFrom(g, po, "goodsName", "goodsMaterial", "goodsSpec", "goodsDesc");
                String w = !s(g, "goodsTotalWeight").isEmpty() ? s(g, "goodsTotalWeight") : s(g, "weight");
                g.addProperty("weight", w);
                total += num(w);
                lines.add(g);
            }
            if (lines.isEmpty() && !r.p("goodsName").isEmpty()) lines.add(obj("goodsCode", r.p("goodsCode"), "goodsName", r.p("goodsName"), "weight", r.p("goodsTotalWeight")));
            else if (!lines.isEmpty()) {
                put(o, "goodsName", s(lines.get(0), "goodsName"), "totalWeight", fmt(total));
                if ("3".equals(generateType)) o.addProperty("originalWeight", fmt(total)); // 短途: the 原发重量 entered
                if (!s(lines.get(0), "orderCode").isEmpty()) o.addProperty("orderCode", s(lines.get(0), "orderCode"));
            }
            copyGoods(o, lines);
            codes.add(s(o, "dispatchOrderCode"));
        }
        return ok(null, "保存成功，生成调度单" + String.join(",", codes));
    }

    private Object revoke(JsonObject o) {
        if (o == null) return fail("1", "调度单不存在");
        String st = s(o, "status");
        if ("9".equals(st)) return fail("1", "调度单已撤销");
        if (!"1".equals(st)) return fail("1", "调度单已装车或在途，不能撤销");
        JsonObject t = db.find("transOrders", "transOrderCode", s(o, "transOrderCode"));
        if (t != null) {
            t.addProperty("leftWeight", fmt(num(s(t, "leftWeight")) + num(s(o, "totalWeight"))));
            t.addProperty("status", "1");
        }
        // and each goods line of the transport order its dispatched weight
        List<JsonObject> lines = db.findAll("transOrderDetails", "transOrderCode", s(o, "transOrderCode"));
        for (JsonObject d : db.findAll("dispatchDetails", "dispatchOrderCode", s(o, "dispatchOrderCode"))) {
            for (JsonObject line : lines) {
                if (s(line, "goodsBillDetailCode").equals(s(d, "goodsBillDetailCode"))) {
                    line.addProperty("leftWeight", fmt(num(s(line, "leftWeight")) + num(s(d, "weight"))));
                }
            }
        }
        JsonObject car = db.find("cars", "carCode", s(o, "carCode"));
        if (car != null) put(car, "status", "1", "statusName", "空闲");
        return status(o, "9", "revokeTime", "撤销成功");
    }

    private Object status(JsonObject o, String status, String timeField, String msg) {
        if (o == null) return fail("1", "调度单不存在");
        put(o, "status", status, timeField, Store.now());
        return ok(null, msg);
    }

    private Object originComplete(StubServer.Req r) throws IOException {
        JsonObject in = parseObject(r.p("tDispatchOrder"));
        JsonObject o = db.find("dispatchOrders", "dispatchOrderCode", s(in, "dispatchOrderCode"));
        if (o == null) return fail("1", "调度单不存在");
        if (r.files.isEmpty()) return fail("1", "请上传照片");
        put(o, "status", "2", "originCompleteTime", Store.now());
        JsonObject where = obj("lon", s(in, "lon"), "lat", s(in, "lat"), "address", s(in, "address"));
        return photosReply(keepPhotos(r, s(o, "dispatchOrderCode"), "1", where), "到达原发地确认成功");
    }

    private Object finishConfirm(StubServer.Req r) throws IOException {
        JsonObject sub = parseObject(r.p("submitData"));
        JsonObject o = db.find("dispatchOrders", "dispatchOrderCode", s(sub, "dispatchOrderCode"));
        if (o == null) return fail("1", "调度单不存在");
        JsonArray points = parseArray(r.p("points"));
        List<JsonObject> kept = new ArrayList<>();
        for (int i = 0; i < r.files.size(); i++) {
            JsonObject where = i < points.size() ? points.get(i).getAsJsonObject() : new JsonObject();
            kept.add(keepPhoto(r.files.get(i), s(o, "dispatchOrderCode"), "1", where));
        }
        JsonArray one = new JsonArray();
        one.add(sub);
        keepTrace(r, one, s(o, "dispatchOrderCode"));
        put(o, "status", "3", "arrivalTime", Store.now());
        return photosReply(kept, "到货确认成功");
    }

    private Object arrivalConfirmation(StubServer.Req r) throws IOException {
        JsonObject o = order(r);
        if (o == null) return plain("1", "调度单不存在");
        put(o, "status", "4", "actualAcceptQuantity", r.p("actualAcceptQuantity"), "actualAcceptWeight", r.p("actualAcceptWeight"),
                "acceptTime", Store.now());
        keepPhotos(r, s(o, "dispatchOrderCode"), "3", null);
        return plain("0", "收货确认成功");
    }

    private Object arrivalPhoto(StubServer.Req r) throws IOException {
        JsonObject in = parseObject(r.p("tDispatchOrderDetail"));
        JsonObject d = db.find("dispatchDetails", "dispatchOrderDetailCode", s(in, "dispatchOrderDetailCode"));
        if (d == null) return fail("1", "调度单明细不存在");
        if (r.files.isEmpty()) return fail("1", "请先拍照");
        JsonObject where = obj("lon", s(in, "lon"), "lat", s(in, "lat"), "address", s(in, "address"));
        JsonObject photo = keepPhoto(r.files.get(0), s(d, "dispatchOrderCode"), "4", where);
        // The line's thumbnail is loaded from imagePath as it is, so it is the file's whole address.
        put(d, "imagePath", StubServer.address() + "file/" + s(photo, "filePath"), "photoStatus", "1");
        JsonObject res = copy(d);
        res.addProperty("status", "1");
        return ok(res, "上传成功");
    }

    private Object originalWeight(StubServer.Req r) throws IOException {
        JsonObject head = parseObject(r.p("tDispatchOrder"));
        JsonObject o = db.find("dispatchOrders", "dispatchOrderCode", s(head, "dispatchOrderCode"));
        if (o == null) return fail("1", "调度单不存在");
        double total = 0;
        for (JsonElement e : parseArray(r.p("tDispatchOrderDetails"))) {
            JsonObject line = e.getAsJsonObject();
            total += num(s(line, "originalWeight"));
            String code = s(line, "dispatchOrderDetailCode").isEmpty() ? s(line, "dispatchOrderCode") : s(line, "dispatchOrderDetailCode");
            JsonObject d = db.find("dispatchDetails", "dispatchOrderDetailCode", code);
            if (d != null) put(d, "originalWeight", s(line, "originalWeight"), "inputWeight", s(line, "originalWeight"));
        }
        put(o, "originalWeight", fmt(total), "actualWeight", fmt(total), "loadCarTime", s(head, "loadCarTime"),
                "status", s(head, "status").isEmpty() ? "11" : s(head, "status"));
        if (!s(head, "unloadAddress").isEmpty()) put(o, "unloadAddress", s(head, "unloadAddress"), "unloadAddressName", s(head, "unloadAddressName"));
        keepPhotos(r, s(o, "dispatchOrderCode"), "5", null);
        return ok(null, "保存成功");
    }

    /** flagPage / allocationFlagPage: code "0" when the purchase order's weight is already exceeded. */
    private Object excessFlag(JsonObject o) {
        if (o == null) return fail("1", "调度单不存在");
        JsonObject w = weights(o, null);
        return "Y".equals(s(w, "isOrderOverWeight")) ? ok(w, "已超出订单重量") : fail("1", "未超出订单重量");
    }

    private Object weightData(JsonObject o, String originalWeight) {
        JsonObject res = obj("success", null);
        if (o == null) {
            res.addProperty("code", "1");
            res.addProperty("msg", "调度单不存在");
            res.addProperty("success", false);
            return res;
        }
        res.addProperty("code", "0");
        res.addProperty("msg", "查询成功");
        res.addProperty("success", true);
        res.add("result", weights(o, originalWeight));
        return res;
    }

    /** Weights of the order's purchase order: what is transported (originalWeight sums) against its total. */
    private JsonObject weights(JsonObject o, String newWeight) {
        JsonObject po = db.find("orders", "orderCode", s(o, "orderCode"));
        double used = 0;
        int planned = 0;
        for (JsonObject x : db.findAll("dispatchOrders", "orderCode", s(o, "orderCode"))) {
            if ("9".equals(s(x, "status"))) continue;
            planned++;
            used += x == o && newWeight != null ? num(newWeight) : num(s(x, "originalWeight"));
        }
        double total = po == null ? used : num(s(po, "totalWeight"));
        double left = total - used;
        // The screens colour a figure red when its flag is "Y" and show flagResult as the prompt's title.
        String surplus = left > 0 ? "Y" : "N", over = left < 0 ? "Y" : "N";
        JsonObject w = obj("id", s(o, "id"), "dispatchOrderCode", s(o, "dispatchOrderCode"), "carNo", s(o, "carNo"),
                "goodsName", s(o, "goodsName"), "transOrderCode", s(o, "transOrderCode"), "orderCode", s(o, "orderCode"),
                "originalWeight", newWeight == null ? s(o, "originalWeight") : newWeight, "nodeType", "2",
                "orderWeight", fmt(used), "orderSurplusWeight", fmt(Math.max(0, left)), "orderOverWeight", fmt(Math.max(0, -left)),
                "isOrderSurplusWeight", surplus, "isOrderOverWeight", over,
                "plannedQuantity", String.valueOf(planned), "planWeight", fmt(used), "planSurplusWeight", fmt(Math.max(0, left)),
                "planOverWeight", fmt(Math.max(0, -left)), "isPlanSurplusWeight", surplus, "isPlanOverWeight", over,
                "transWeight", fmt(used), "transSurplusWeight", fmt(Math.max(0, left)), "transOverWeight", fmt(Math.max(0, -left)),
                "isTransSurplusWeight", surplus, "isTransOverWeight", over,
                "flagResult", left < 0 ? "已超出货单重量" : "未超出货单重量", "recordDate", Store.now(), "unloadAddressName", s(o, "unloadAddressName"));
        return w;
    }

    private List<JsonObject> securityOps(JsonObject o) {
        List<JsonObject> ops = db.findAll("securityOps", "dispatchOrderCode", s(o, "dispatchOrderCode"));
        if (ops.isEmpty()) {
            for (JsonElement e : db.settingArray("securityCheckTypes")) {
                JsonArray t = e.getAsJsonArray();
                ops.add(db.insert("securityOps", obj("dispatchOrderCode", s(o, "dispatchOrderCode"), "checkType", t.get(0).getAsString(),
                        "checkTypeName", t.get(1).getAsString(), "buttonName", t.get(2).getAsString(), "checkResult", "",
                        "checkResultName", "未检查", "checkUser", "", "checkTime", "")));
            }
        }
        return ops;
    }

    private boolean assignCar(JsonObject o, String carCode) {
        JsonObject car = db.find("cars", "carCode", carCode);
        if (car == null) return false;
        put(o, "carCode", s(car, "carCode"), "carNo", s(car, "carNo"));
        return true;
    }

    private boolean assignDriver(JsonObject o, String userCode) {
        JsonObject d = db.find("drivers", "userCode", userCode);
        if (d == null) return false;
        put(o, "userCode", s(d, "userCode"), "userName", s(d, "userName"), "phone", s(d, "phone"), "idCard", s(d, "idCard"));
        return true;
    }

    // ---------------------------------------------------------------- photos and tracks

    private List<JsonObject> keepPhotos(StubServer.Req r, String dispatchOrderCode, String fileType, JsonObject where) throws IOException {
        List<JsonObject> kept = new ArrayList<>();
        for (StubServer.Upload u : r.files) kept.add(keepPhoto(u, dispatchOrderCode, fileType, where));
        return kept;
    }

    private JsonObject keepPhoto(StubServer.Upload u, String dispatchOrderCode, String fileType, JsonObject where) throws IOException {
        JsonObject p = obj("dispatchOrderCode", dispatchOrderCode, "fileType", fileType, "filePath", StubServer.keep(u),
                "photoName", u.name, "type", "1", "time", Store.now(),
                "lon", s(where, "lon"), "lat", s(where, "lat"), "address", s(where, "address"));
        return db.insert("photos", p);
    }

    private JsonObject photosReply(List<JsonObject> photos, String msg) {
        JsonObject res = ok(photos.isEmpty() ? null : copy(photos.get(0)), msg);
        JsonArray data = new JsonArray();
        for (JsonObject p : photos) data.add(copy(p));
        res.add("data", data);
        return res;
    }

    /** Keeps track points (posX = longitude, posY = latitude) for the current user. */
    private int keepTrace(StubServer.Req r, JsonArray points, String dispatchOrderCode) {
        int n = 0;
        for (JsonElement e : points) {
            if (!e.isJsonObject()) continue;
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (s(p, "posX").isEmpty() && !s(p, "lng").isEmpty()) p.addProperty("posX", s(p, "lng"));
            if (s(p, "posY").isEmpty() && !s(p, "lat").isEmpty()) p.addProperty("posY", s(p, "lat"));
            if (s(p, "posX").isEmpty() || s(p, "posY").isEmpty()) continue;
            if (!dispatchOrderCode.isEmpty()) p.addProperty("dispatchOrderCode", dispatchOrderCode);
            if (r.user != null) p.addProperty("userCode", s(r.user, "userCode"));
            if (s(p, "submitTime").isEmpty()) p.addProperty("submitTime", Store.now());
            db.insert("traces", p);
            n++;
        }
        return n;
    }

    /** POST /api on the AG port: apicode 1009 is a position upload. */
    Object ag(StubServer.Req r) {
        JsonObject body = parseObject(r.body);
        JsonObject res = new JsonObject();
        if (!"1009".equals(s(body, "apicode"))) {
            res.addProperty("code", "1");
            res.addProperty("msg", "不支持的apicode");
            return res;
        }
        synchronized (db) {
            JsonObject onWay = null;
            for (JsonObject o : db.findAll("dispatchOrders", "carNo", s(body, "carno"))) if ("2".equals(s(o, "status"))) onWay = o;
            JsonObject p = obj("carNo", s(body, "carno"), "posX", s(body, "lng"), "posY", s(body, "lat"), "speed", s(body, "speed"),
                    "direction", s(body, "direction"), "gpsTime", s(body, "gpstime"), "submitTime", Store.now(),
                    "dispatchOrderCode", s(onWay, "dispatchOrderCode"), "userCode", s(onWay, "userCode"), "source", "AG");
            db.insert("traces", p);
        }
        res.addProperty("code", "0");
        res.addProperty("msg", "success");
        return res;
    }

    // ---------------------------------------------------------------- web pages

    private Object tracePage(StubServer.Req r) {
        JsonObject o = order(r);
        // the purchase and short-haul lists send the order's id under this name
        if (o == null) o = db.find("dispatchOrders", "id", r.p("dispatchOrderCode"));
        StringBuilder html = page("运输轨迹");
        if (o == null) return StubServer.Raw.html(html.append("<p>调度单不存在</p></body></html>").toString());
        html.append("<h3>调度单 ").append(esc(s(o, "dispatchOrderCode"))).append("</h3><p>车牌号：").append(esc(s(o, "carNo")))
                .append("　司机：").append(esc(s(o, "userName"))).append("</p><p>").append(esc(s(o, "putGoodsPlace"))).append(" → ")
                .append(esc(s(o, "targetPlace"))).append("</p><table border=\"1\" cellspacing=\"0\" id=\"points\">")
                .append("<tr><th>时间</th><th>经度</th><th>纬度</th><th>位置</th></tr>");
        int n = 0;
        for (JsonObject p : db.table("traces")) {
            if (!s(o, "dispatchOrderCode").equals(s(p, "dispatchOrderCode"))) continue;
            n++;
            html.append("<tr><td>").append(esc(s(p, "submitTime"))).append("</td><td>").append(esc(s(p, "posX"))).append("</td><td>")
                    .append(esc(s(p, "posY"))).append("</td><td>").append(esc(s(p, "currentLocationName"))).append("</td></tr>");
        }
        html.append("</table><p>共 ").append(n).append(" 个轨迹点</p></body></html>");
        return StubServer.Raw.html(html.toString());
    }

    private Object biddingPage(StubServer.Req r) {
        JsonObject bid = db.find("bids", "orderCode", r.p("orderCode"));
        StringBuilder html = page("竞价进度");
        if (bid == null) return StubServer.Raw.html(html.append("<p>竞价单不存在</p></body></html>").toString());
        html.append("<h3>").append(esc(s(bid, "projectName"))).append("</h3><p>").append(esc(s(bid, "projectDesc")))
                .append("</p><p>状态：").append(esc(s(bid, "statusName"))).append("　当前轮次：").append(esc(s(bid, "currentTurn")))
                .append("　截止：").append(esc(s(bid, "endTime"))).append("</p><table border=\"1\" cellspacing=\"0\" id=\"prices\">")
                .append("<tr><th>轮次</th><th>报价</th><th>时间</th></tr>");
        for (JsonObject p : db.findAll("bidPrices", "orderCode", s(bid, "orderCode"))) {
            if (!r.p("corpCode").isEmpty() && !r.p("corpCode").equals(s(p, "corpCode"))) continue;
            html.append("<tr><td>").append(esc(s(p, "turn"))).append("</td><td>").append(esc(s(p, "unitPrice"))).append("</td><td>")
                    .append(esc(s(p, "createTime"))).append("</td></tr>");
        }
        return StubServer.Raw.html(html.append("</table></body></html>").toString());
    }

    private Object bidScene(StubServer.Req r) {
        JsonObject bid = db.find("bids", "orderCode", r.p("orderCode"));
        if (bid == null) return fail("1", "竞价单不存在");
        String corp = corpCode(r);
        JsonArray mine = new JsonArray();
        double low = 0;
        for (JsonObject p : db.findAll("bidPrices", "orderCode", s(bid, "orderCode"))) {
            double v = num(s(p, "unitPrice"));
            if (low == 0 || v < low) low = v;
            if (corp.isEmpty() || corp.equals(s(p, "corpCode"))) mine.add(copy(p));
        }
        JsonArray goods = new JsonArray();
        for (JsonObject g : db.findAll("bidGoods", "orderCode", s(bid, "orderCode"))) goods.add(copy(g));
        JsonObject res = obj("isBid", s(bid, "isBid"), "isWin", s(bid, "isWin"), "currentTurn", s(bid, "currentTurn"),
                "mixLowPrice", low == 0 ? "" : fmt(low));
        res.add("bidPriceList", mine);
        res.add("detailList", goods);
        return ok(res);
    }

    private static StringBuilder page(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">")
                .append("<title>").append(title).append("</title></head><body><!-- stand-in server page -->");
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- generic list and helpers

    /**
     * A list reply: rows of the table matching the request (see Store.select), one page of them,
     * each copied, passed through the view and given the screen's flow (statusName, buttonNameList).
     */
    private JsonObject list(StubServer.Req r, String tableName, String ctx, String timeField, Function<JsonObject, JsonObject> view) {
        List<JsonObject> rows = db.select(tableName, r.params, timeField);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : Store.page(rows, r.params)) {
            JsonObject c = copy(row);
            if ("dispatchOrders".equals(tableName)) {
                String name = s(db.setting("dispatchStatusNames"), s(c, "status"));
                if (!name.isEmpty()) c.addProperty("statusName", name);
            }
            if (ctx != null) flow(ctx, c);
            out.add(view == null ? c : view.apply(c));
        }
        return okList(out, rows.size());
    }

    private void flow(String ctx, JsonObject row) {
        String keyField = "checklist".equals(ctx) ? "checkStatus" : "arrivalPhoto".equals(ctx) ? "photoStatus"
                : "driverAdmission".equals(ctx) ? "acceptDriverStatus" : "status";
        String v = s(db.setting("flows").getAsJsonObject(ctx), s(row, keyField));
        int bar = v.indexOf('|');
        if (bar >= 0) row.addProperty("statusName", v.substring(0, bar));
        row.addProperty("buttonNameList", v.substring(bar + 1));
    }

    private JsonObject dict(String type) {
        JsonArray src = db.setting("dicts").getAsJsonArray(type);
        List<JsonObject> rows = new ArrayList<>();
        if (src != null) {
            for (JsonElement e : src) {
                JsonArray a = e.getAsJsonArray();
                rows.add(obj("codeKey", a.get(0).getAsString(), "codeValue", a.get(1).getAsString(),
                        "code", a.get(1).getAsString(), "value", a.get(0).getAsString()));
            }
        }
        return okList(rows, rows.size());
    }

    private String label(String type, String code) {
        JsonArray src = db.setting("dicts").getAsJsonArray(type);
        if (src != null) for (JsonElement e : src) if (e.getAsJsonArray().get(1).getAsString().equals(code)) return e.getAsJsonArray().get(0).getAsString();
        return "";
    }

    /** Region names for the row's provCode/cityCode/areaCode, from the seed's "region" dictionary. */
    private void regionNames(JsonObject row) {
        put(row, "provName", label("region", s(row, "provCode")), "cityName", label("region", s(row, "cityCode")),
                "areaName", label("region", s(row, "areaCode")));
    }

    /** A driver's region names and the full address the driver list shows (addressDeatil, sic). */
    private void driverAddress(JsonObject d) {
        regionNames(d);
        d.addProperty("addressDeatil", s(d, "provName") + s(d, "cityName") + s(d, "areaName") + s(d, "address"));
    }

    private static JsonObject pair(String k1, String k2, JsonElement e) {
        JsonArray a = e.getAsJsonArray();
        return obj(k1, a.get(0).getAsString(), k2, a.get(1).getAsString());
    }

    private static JsonObject picker(String codeKey, String codeValue, String code, String codeDesc) {
        return obj("codeKey", codeKey, "codeValue", codeValue, "code", code, "codeDesc", codeDesc);
    }

    private JsonObject corpOf(JsonObject user) {
        JsonObject c = db.find("corps", "corpCode", s(user, "corpCode"));
        return c == null ? new JsonObject() : c;
    }

    private String corpCode(StubServer.Req r) {
        return s(r.user, "corpCode");
    }

    private Object needUser(StubServer.Req r) {
        return r.user == null ? fail("2", "登录已失效，请重新登录") : null;
    }

    private Object removeRow(String tableName, String key, String value, String msg) {
        JsonObject row = db.find(tableName, key, value);
        if (row == null) return fail("1", "数据不存在");
        db.remove(tableName, row);
        return ok(null, msg);
    }

    private Object set(JsonObject row, String field, String value, String msg) {
        row.addProperty(field, value);
        return ok(null, msg);
    }

    private Object field(JsonObject o, String field, String value, String msg) {
        if (o == null) return fail("1", "数据不存在");
        if (value.isEmpty()) return fail("1", "请填写完整信息");
        return set(o, field, value, msg);
    }

    /** A copy of the request with one more (or replaced) field. */
    private static StubServer.Req with(StubServer.Req r, String key, String value) {
        StubServer.Req c = new StubServer.Req();
        c.path = r.path;
        c.method = r.method;
        c.params.putAll(r.params);
        c.params.put(key, value);
        c.files.addAll(r.files);
        c.body = r.body;
        c.user = r.user;
        c.sessionId = r.sessionId;
        return c;
    }

    /** A copy of the request with field "from" sent under the name "to". */
    private static StubServer.Req alias(StubServer.Req r, String from, String to) {
        StubServer.Req c = with(r, to, r.p(from));
        c.params.remove(from);
        return c;
    }

    static JsonObject ok(JsonElement result) {
        return ok(result, "操作成功");
    }

    static JsonObject ok(JsonElement result, String msg) {
        JsonObject o = obj("code", "0", "msg", msg, "time", String.valueOf(System.currentTimeMillis()));
        if (result != null) o.add("result", result);
        return o;
    }

    static JsonObject okList(List<JsonObject> rows, int total) {
        JsonObject o = ok(null, "查询成功");
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) data.add(row);
        o.add("data", data);
        o.addProperty("count", String.valueOf(total < 0 ? rows.size() : total));
        return o;
    }

    static JsonObject fail(String code, String msg) {
        return obj("code", code, "msg", msg, "time", String.valueOf(System.currentTimeMillis()));
    }

    /** NormalResultBean: code and msg only. */
    static JsonObject plain(String code, String msg) {
        return obj("code", code, "msg", msg);
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
    }

    /** Copies request fields onto a row, except the comma-listed ones. */
    private static void putAll(JsonObject row, Map<String, String> params, String except) {
        List<String> skip = except == null ? new ArrayList<>() : java.util.Arrays.asList(except.split(","));
        for (Map.Entry<String, String> e : params.entrySet()) if (!skip.contains(e.getKey())) row.addProperty(e.getKey(), e.getValue());
    }

    private static void copyInto(JsonObject row, JsonObject values) {
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            if (e.getValue().isJsonPrimitive()) row.addProperty(e.getKey(), e.getValue().getAsString());
        }
    }

    private static void copyFrom(JsonObject to, JsonObject from, String... fields) {
        for (String f : fields) to.addProperty(f, s(from, f));
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    /** A JSON object part; also takes Java's Map.toString form "{a=b, c=d}" that one screen sends. */
    static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON: try the Map.toString form below
        }
        JsonObject o = new JsonObject();
        String t = text.trim();
        if (t.startsWith("{") && t.endsWith("}")) t = t.substring(1, t.length() - 1);
        for (String pair : t.split(", ")) {
            int eq = pair.indexOf('=');
            if (eq > 0) o.addProperty(pair.substring(0, eq).trim(), pair.substring(eq + 1));
        }
        return o;
    }

    static JsonArray parseArray(String text) {
        try {
            JsonElement e = new JsonParser().parse(text == null ? "" : text);
            if (e.isJsonArray()) return e.getAsJsonArray();
            JsonArray a = new JsonArray();
            if (e.isJsonObject()) a.add(e);
            return a;
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static String millis(String time) {
        if (time.isEmpty()) return "";
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (ParseException e) {
            return "";
        }
    }
}
