// Stand-in for the app's backend, which can't be had: VIP purchase, cards, coupons, codes, bills, invoices, deals, points, lottery, addresses, invitations and promotion.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.StandInServer.Auth;
import server.StandInServer.Call;
import server.StandInServer.Fail;
import server.StandInServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static server.StandInServer.ok;

/**
 * Paths, params and reply fields as the shop screens (VipRecharge*, CardBag*, Coupon*, Bill*, *Invoice*, Preferential*,
 * Integral*, ExChange*, GoodsStatus, MissionCenter, LuckDraw, MyPrize, ManageAddress, Invitation*, MyExtension*, GiveFriendsTextCard*) and their
 * beans read them. Orders the app creates stay unpaid: order queries answer "订单未支付" and nothing here grants VIP for them.
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(StandInServer s) {
        s.store.seed("seed-shop.json");
        s.route("app_lock_toast", Auth.OPTIONAL, c -> ok(c.store.settings().getJSONObject("app_lock")));
        // VIP purchase, gifts, group purchase
        s.route("price_theme", Auth.OPTIONAL, c -> ok(obj("theme_type", c.store.settings().getIntValue("price_theme"))));
        s.route("prices", Auth.OPTIONAL, ShopApi::prices);
        s.route("portal/price/index", Auth.OPTIONAL, ShopApi::prices);
        s.route("portal/price/group", Auth.OPTIONAL, c -> ok(obj("prices", c.store.list("group_prices"))));
        s.route("portal/order/create", Auth.REQUIRED, ShopApi::createOrder);
        s.route("portal/order/orderquery", Auth.REQUIRED, c -> queryOrder(c, "orders"));
        s.route("portal/order/presentlist", Auth.REQUIRED, c -> ok(list(mine(c, "present_records", "user_id"))));
        s.route("fantac/coupon/tips", Auth.REQUIRED, c -> ok(obj("status", fantac(c).getIntValue("coupon_tips_status"))));
        s.route("portal/order_group/grouplist", Auth.REQUIRED, ShopApi::groupList);
        s.route("portal/order_group/add", Auth.REQUIRED, ShopApi::groupAdd);
        s.route("portal/order_group/delete", Auth.REQUIRED, ShopApi::groupDelete);
        // cards, coupons, codes
        s.route("portal/card/experiencecard", Auth.REQUIRED, c -> ok(cardBag(c)));
        s.route("portal/card/activeexperiencecard", Auth.REQUIRED, ShopApi::activateCard);
        s.route("portal/card/invalidList", Auth.REQUIRED, c -> ok(list(mine(c, "experience_cards", "user_id", r -> invalid(c, r)))));
        s.route("portal/coupon/validcoupons", Auth.REQUIRED, c -> ok(obj("vip_data", obj("type", vipType(c.user), "end_time", c.user.getString("end_time")),
                "list", usableCoupons(c.store, c.userId()))));
        s.route("portal/coupon/receive", Auth.REQUIRED, ShopApi::receiveCoupon);
        s.route("portal/coupon/invalidlist", Auth.REQUIRED, c -> ok(list(mine(c, "coupons", "user_id", r -> invalid(c, r)))));
        s.route("fantac/integral/couponsList", Auth.OPTIONAL, c -> c.page(c.store.list("fantac_coupons")).isEmpty()
                ? new Reply(-999, "没有更多优惠券了", null) : new Reply(1, "ok", c.page(c.store.list("fantac_coupons"))));
        s.route("fantac/integral/get_lnk", Auth.OPTIONAL, c -> new Reply(1, "ok", obj("link", fantac(c).getString("link")
                + "?phone=" + c.str("phone") + "&entry=" + c.str("entry"))));
        s.route("exchange", Auth.REQUIRED, ShopApi::exchange);
        s.route("exchange_record", Auth.REQUIRED, c -> ok(list(mine(c, "exchange_records", "user_id"))));
        // bills and invoices
        s.route("order_list", Auth.REQUIRED, c -> ok(list(mine(c, "orders", "user_id", r -> r.getIntValue("status") == 1
                && c.num("type", 1) == 1))));
        s.route("portal/invoice/getinvoice", Auth.REQUIRED, ShopApi::lastInvoice);
        s.route("portal/invoice/addinvoice", Auth.REQUIRED, c -> saveInvoice(c, false));
        s.route("portal/invoice/updateinvoice", Auth.REQUIRED, c -> saveInvoice(c, true));
        s.route("portal/invoice/orderinvoice", Auth.REQUIRED, c -> ok(obj("invoice", found(invoice(c, c.str("order_id")), "发票不存在"))));
        // limited-time deals
        s.route("dec_activity", Auth.OPTIONAL, c -> ok(obj("activity", found(c.store.find("deals", "id", c.str("activity_id")), "活动不存在"))));
        s.route("dec_order", Auth.REQUIRED, ShopApi::createDealOrder);
        s.route("dec_query_order", Auth.REQUIRED, c -> queryOrder(c, "orders"));
        s.route("dec_order_info", Auth.REQUIRED, c -> ok(dealOrderInfo(dealOrder(c))));
        s.route("dec_add_benefit", Auth.REQUIRED, ShopApi::addBenefit);
        s.route("dec_default_address", Auth.REQUIRED, c -> ok(obj("address", one(mine(c, "addresses", "user_id")))));
        s.route("dec_choose_address", Auth.REQUIRED, ShopApi::chooseAddress);
        // points, tasks, lottery
        s.route("portal/integral/store", Auth.REQUIRED, ShopApi::store);
        s.route("portal/integral/exchange", Auth.REQUIRED, ShopApi::exchangeGoods);
        s.route("portal/integral/exchange_goods", Auth.REQUIRED, ShopApi::exchangeShippedGoods);
        s.route("portal/integral/exchange_record", Auth.REQUIRED, c -> ok(newestFirst(mine(c, "goods_exchanges", "user_id"))));
        s.route("portal/integral/record", Auth.REQUIRED, c -> ok(obj("list", c.page(newestFirst(mine(c, "integral_records", "user_id"))))));
        s.route("portal/integral/task", Auth.REQUIRED, ShopApi::tasks);
        s.route("portal/integral/signin", Auth.REQUIRED, ShopApi::signIn);
        s.route("lottery_rewards", Auth.REQUIRED, c -> ok(obj("status", lottery(c).getIntValue("status"), "left_times", leftTimes(c),
                "rule", lottery(c).getString("rule"), "list", c.store.list("prizes"))));
        s.route("lottery_get_reward", Auth.REQUIRED, ShopApi::draw);
        s.route("lottery_record", Auth.REQUIRED, c -> ok(list(newestFirst(mine(c, "prize_records", "user_id")))));
        // invitations, promotion, gift cards
        s.route("invite_info", Auth.REQUIRED, ShopApi::inviteInfo);
        s.route("invite_receive_reward", Auth.REQUIRED, ShopApi::receiveInviteReward);
        s.route("invite_record", Auth.REQUIRED, c -> ok(list(mine(c, "invites", "inviter_id"))));
        s.route("invite_reward", Auth.REQUIRED, c -> ok(list(mine(c, "invite_rewards", "user_id"))));
        s.route("portal/company_spread/myspread", Auth.REQUIRED, ShopApi::mySpread);
        s.route("portal/company_spread/myspreadrecord", Auth.REQUIRED, c -> ok(obj("list", c.page(mine(c, "spread_records", "owner_id",
                r -> r.getString("phone").contains(c.str("phone")))))));
        s.route("portal/company_spread/myspreadbeizhu", Auth.REQUIRED, ShopApi::spreadRemark);
        s.route("portal/company_spread/addprobationvip", Auth.REQUIRED, ShopApi::trialVip);
        s.route("portal/company_spread/spreadImg", Auth.REQUIRED, c -> ok(obj("background", spread(c).get("background"),
                "share_text", spread(c).getString("share_text"), "qrcode", qrcode(c))));
        s.route("portal/card/presentcard", Auth.REQUIRED, ShopApi::presentCard);
        s.route("portal/card/historycardlist", Auth.REQUIRED, c -> ok(list(mine(c, "text_card_gifts", "user_id"))));
    }

    // ---- VIP purchase

    /** VipRechargeBean: theme, prices (card_type=1: none of the multi-year plans) and the user's usable coupons by plan. */
    private static Reply prices(Call c) {
        JSONArray prices = new JSONArray();
        for (Object o : c.store.list("vip_prices")) {
            JSONObject p = (JSONObject) o;
            if (!"1".equals(c.str("card_type")) || !"4".equals(p.getString("vip_type"))) prices.add(p);
        }
        JSONObject coupons = obj("year", new JSONArray(), "season", new JSONArray(), "years", new JSONArray());
        if (c.user != null) {
            for (JSONObject k : usableCoupons(c.store, c.userId())) {
                int use = k.getIntValue("use_type");
                coupons.getJSONArray(use == 2 ? "season" : use == 4 ? "years" : "year").add(k);
            }
        }
        return ok(obj("theme_type", c.store.settings().getIntValue("price_theme"), "user_id", c.userId(),
                "had_period", c.store.settings().getIntValue("had_period"), "coupons", coupons, "prices", prices,
                "ftk_coupon_des", c.store.settings().get("ftk_coupon_des")));
    }

    /** A VIP order (post_id = a price, phone = the friend for a gift, total = seats of a group purchase, invoice = InvoiceCommitModel JSON from the pay sheet) or, order_type 3, a course order (post_id = the course), unpaid. */
    private static Reply createOrder(Call c) {
        int payType = payType(c);
        if (c.num("order_type", 1) == 3) {
            JSONObject course = found(c.store.find("home_courses", "id", c.str("post_id")), "课程不存在");
            JSONObject order = newOrder(c, "course", course.getString("title"), Double.parseDouble(course.getString("price")), payType);
            order.put("recordable_type", "3");
            order.put("post_id", course.getString("id"));
            return ok("订单已生成", payReply(order));
        }
        JSONObject price;
        int seats = c.num("total", 0);
        String kind = "vip";
        if (seats > 0) {
            price = found(c.store.find("group_prices", "id", c.str("post_id")), "价格不存在");
            if (seats < price.getIntValue("per_min_buy")) throw new Fail("团购人数已达下限");
            if (seats > price.getIntValue("per_max_buy")) throw new Fail("团购人数超过上限，请联系客服");
            kind = "group";
        } else {
            price = found(c.store.find("vip_prices", "id", c.str("post_id")), "价格不存在");
        }
        String phone = c.str("phone");
        if (!phone.isEmpty()) {
            if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            kind = "gift";
        }
        double amount = Double.parseDouble(price.getString("market_price")) * Math.max(1, seats);
        int couponId = c.num("coupon_id", 0);
        if (couponId != 0) {
            JSONObject k = c.store.byId("coupons", couponId);
            if (k == null || k.getIntValue("user_id") != c.userId() || !"valid".equals(k.getString("state")) || !"1".equals(k.getString("status"))) {
                throw new Fail("优惠券不可用");
            }
            if (!k.getString("use_type").equals(price.getString("vip_type")) || amount < Double.parseDouble(k.getString("full_money"))) {
                throw new Fail("该优惠券不适用于所选套餐");
            }
            amount -= Double.parseDouble(k.getString("minus_money"));
        }
        JSONObject order = newOrder(c, kind, price.getString("title"), amount, payType);
        order.put("post_id", price.getString("id"));
        order.put("coupon_id", couponId);
        order.put("phone", phone);
        order.put("total", seats);
        order.put("enter_id", c.str("enter_id"));
        order.put("article_id", c.str("article_id"));
        if (!c.str("invoice").isEmpty()) {
            JSONObject inv = obj("order_id", order.getString("id"), "user_id", c.userId(), "money", order.getString("money"), "create_time", now());
            inv.putAll(JSONObject.parseObject(c.str("invoice")));
            inv.putAll(obj("type", "1".equals(str(inv, "type")) ? 1 : 0, "status", 1, "status_str", "待开票", "express_no", "", "remark", ""));
            c.store.list("invoices").add(inv);
            order.put("invoice_status", "1");
        }
        return ok("订单已生成", payReply(order));
    }

    private static int payType(Call c) {
        int payType = c.num("pay_type", 0);
        if (payType != 1 && payType != 2) throw new Fail("请选择支付方式");
        return payType;
    }

    private static JSONObject newOrder(Call c, String kind, String title, double amount, int payType) {
        JSONObject o = new JSONObject(true);
        int id = c.store.nextId("orders");
        o.put("id", id);
        o.put("sn", "TS" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%06d", id));
        o.put("user_id", c.userId());
        o.put("kind", kind);
        o.put("title", title);
        o.put("recordable_type", "deal".equals(kind) ? "4" : "1");
        o.put("money", String.format(Locale.US, "%.2f", amount));
        o.put("pay_type", payType);
        o.put("status", 0);
        o.put("create_time", now());
        o.put("pay_time", "");
        o.put("invoice_status", "0");
        c.store.list("orders").add(o);
        c.server.log("order " + o.getString("sn") + " created for user " + c.userId() + ": " + title + " " + o.getString("money") + " (unpaid)");
        return o;
    }

    /** What the pay SDKs get: WeChat (1) a request object, Alipay (2) an order string. Neither can pay here. */
    private static JSONObject payReply(JSONObject order) {
        String sn = order.getString("sn");
        // The WeChat fields carry fixed ids, a made-up prepay id and the literal sign "unsigned",
        // where the WeChat Pay SDK needs a prepay id issued by WeChat and a signature computed
        // with the merchant key. The Alipay string likewise lacks the sign and the other
        // parameters an Alipay app order string carries.
        Object sign = order.getIntValue("pay_type") == 1
                ? obj("appid", "wx_stand_in", "partnerid", "stand_in", "prepayid", "prepay_" + sn, "noncestr", Store.randomDigits(16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "unsigned")
                : "app_id=stand_in&out_trade_no=" + sn + "&total_amount=" + order.getString("money");
        return obj("sn", sn, "pay_type", order.getString("pay_type"), "pay_sign", sign);
    }

    /** The server's re-check after payment: only an order recorded as paid answers success. */
    private static Reply queryOrder(Call c, String list) {
        JSONObject o = c.store.find(list, "sn", c.str("sn"));
        if (o == null || o.getIntValue("user_id") != c.userId()) throw new Fail("订单不存在");
        if (o.getIntValue("status") != 1) throw new Fail("订单未支付");
        return ok("支付成功", obj("order_id", o.getIntValue("id"), "title", o.getString("title")));
    }

    // ---- group purchase sub-accounts

    private static Reply groupList(Call c) {
        JSONArray valid = new JSONArray();
        int validNum = 0;
        for (JSONObject g : mine(c, "group_orders", "user_id")) {
            int used = mine(c, "group_members", "owner_id", m -> m.getString("order_id").equals(g.getString("order_id"))).size();
            int left = g.getIntValue("total") - used;
            validNum += left;
            if (left > 0) valid.add(obj("valid_num", left, "total", g.getIntValue("total"), "expired", 0,
                    "end_time", g.getString("end_time"), "order_id", g.getString("order_id")));
        }
        return ok(obj("delete_times", deleteTimes(c), "valid_num", validNum, "groups", mine(c, "group_members", "owner_id"), "valid_groups", valid));
    }

    private static int deleteTimes(Call c) {
        return c.store.settings().getIntValue("group_delete_times") - c.user.getIntValue("group_deleted");
    }

    private static Reply groupAdd(Call c) {
        JSONObject g = c.store.find("group_orders", "order_id", c.str("order_id"));
        if (g == null || g.getIntValue("user_id") != c.userId()) throw new Fail("团购订单不存在");
        String phone = AccountApi.phone(c, "phone");
        List<JSONObject> members = mine(c, "group_members", "owner_id", m -> m.getString("order_id").equals(g.getString("order_id")));
        if (members.size() >= g.getIntValue("total")) throw new Fail("该团购已无可添加的子账号");
        for (JSONObject m : members) if (phone.equals(m.getString("phone"))) throw new Fail("该手机号已是子账号");
        JSONObject user = c.store.userByPhone(phone);
        int id = 0;
        for (Object o : c.store.list("group_members")) id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        c.store.list("group_members").add(obj("id", String.valueOf(id + 1), "order_id", g.getString("order_id"), "owner_id", c.userId(),
                "phone", phone, "nickname", user == null ? "" : user.getString("nickname"), "remark", c.str("remark"),
                "end_time", g.getString("end_time"), "status", "1"));
        return ok("添加成功", "");
    }

    private static Reply groupDelete(Call c) {
        JSONObject m = c.store.find("group_members", "id", c.str("id"));
        if (m == null || m.getIntValue("owner_id") != c.userId()) throw new Fail("子账号不存在");
        if (deleteTimes(c) <= 0) throw new Fail("删除次数已用完");
        c.store.list("group_members").remove(m);
        c.user.put("group_deleted", c.user.getIntValue("group_deleted") + 1);
        return ok("删除成功", "");
    }

    // ---- card bag, coupons, exchange codes

    /** 1-6 as the price's vip_type for a VIP, 0 (体验卡) otherwise. */
    private static int vipType(JSONObject u) {
        return u.getIntValue("user_type") == 2 ? (u.containsKey("vip_type") ? u.getIntValue("vip_type") : 1) : 0;
    }

    /** CardBagBean: the VIP header and the user's usable experience cards. */
    private static JSONObject cardBag(Call c) {
        List<JSONObject> cards = mine(c, "experience_cards", "user_id", r -> "valid".equals(r.getString("state")));
        int notActive = 0;
        for (JSONObject k : cards) if (k.getIntValue("status") == 0) notActive++;
        return obj("not_active_num", notActive, "vip", obj("type", vipType(c.user), "end_time", c.user.getString("end_time")), "card_list", cards);
    }

    /** An experience card turns into VIP time from today; the card counts as used afterwards. */
    private static Reply activateCard(Call c) {
        JSONObject k = c.store.find("experience_cards", "id", c.str("id"));
        if (k == null || k.getIntValue("user_id") != c.userId() || !"valid".equals(k.getString("state"))) throw new Fail("体验卡不存在或已失效");
        if (k.getIntValue("status") == 1) throw new Fail("体验卡已激活");
        String end = day(k.getIntValue("days"));
        k.put("status", 1);
        k.put("end_time", end);
        if (c.user.getIntValue("user_type") != 2) c.user.put("vip_type", 0);
        c.user.put("user_type", 2);
        if (end.compareTo(c.user.getString("end_time") == null ? "" : c.user.getString("end_time")) > 0) c.user.put("end_time", end);
        return ok("激活成功", cardBag(c));
    }

    /** type 1 = used, 0 = expired (cards and coupons). */
    private static boolean invalid(Call c, JSONObject r) {
        return (c.num("type", 0) == 1 ? "used" : "expired").equals(r.getString("state"));
    }

    private static Reply receiveCoupon(Call c) {
        JSONObject k = c.store.byId("coupons", c.num("id", 0));
        if (k == null || k.getIntValue("user_id") != c.userId() || !"valid".equals(k.getString("state"))) throw new Fail("优惠券不存在");
        if ("1".equals(k.getString("status"))) throw new Fail("优惠券已领取");
        k.put("status", "1");
        return ok("领取成功", "");
    }

    /** An exchange code (case-sensitive, once) puts an experience card into the user's card bag. */
    private static Reply exchange(Call c) {
        String code = c.str("code");
        if (code.isEmpty()) throw new Fail("请输入兑换码");
        JSONObject x = c.store.find("exchange_codes", "code", code);
        if (x == null) throw new Fail("兑换码不存在，请检查后重新输入");
        if (x.getIntValue("used_by") != 0) throw new Fail("兑换码已被使用");
        x.put("used_by", c.userId());
        int id = 0;
        for (Object o : c.store.list("experience_cards")) id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        c.store.list("experience_cards").add(obj("id", String.valueOf(id + 1), "user_id", c.userId(), "title", x.getString("title"),
                "type", 0, "days", x.getIntValue("days"), "end_time", day(30), "status", 0, "state", "valid"));
        c.store.list("exchange_records").add(obj("user_id", c.userId(), "title", x.getString("title"), "status_str", "兑换成功", "exchange_time", now()));
        return ok("兑换成功，" + x.getString("title") + "已放入卡包", "");
    }

    // ---- invoices

    private static JSONObject invoice(Call c, String orderId) {
        for (JSONObject i : mine(c, "invoices", "user_id")) if (orderId.equals(i.getString("order_id"))) return i;
        return null;
    }

    /** The title details of the user's latest invoice, to prefill a new one. */
    private static Reply lastInvoice(Call c) {
        List<JSONObject> all = mine(c, "invoices", "user_id");
        if (all.isEmpty()) return ok(null); // nothing saved: no data object, so the form keeps its defaults
        JSONObject last = all.get(all.size() - 1);
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"type", "title", "tax_number", "name", "phone", "province", "city", "area", "address", "tel", "bank", "card_no", "address_more"}) {
            o.put(k, last.containsKey(k) ? last.getString(k) : "");
        }
        return ok(o);
    }

    /** order_id = a paid bill of the user, invoice = InvoiceCommitModel JSON. */
    private static Reply saveInvoice(Call c, boolean update) {
        JSONObject order = c.store.byId("orders", c.num("order_id", 0));
        if (order == null || order.getIntValue("user_id") != c.userId() || order.getIntValue("status") != 1) throw new Fail("订单不存在");
        JSONObject model = JSONObject.parseObject(c.str("invoice"));
        if (model == null || str(model, "title").isEmpty()) throw new Fail("请填写发票抬头");
        if ("0".equals(str(model, "type")) && str(model, "tax_number").isEmpty()) throw new Fail("请填写税号");
        JSONObject inv = invoice(c, order.getString("id"));
        if (update != (inv != null)) throw new Fail(update ? "发票不存在" : "该订单已申请发票");
        if (inv == null) {
            inv = obj("order_id", order.getString("id"), "user_id", c.userId(), "money", order.getString("money"), "create_time", now());
            c.store.list("invoices").add(inv);
        }
        inv.putAll(model);
        inv.put("type", "1".equals(str(model, "type")) ? 1 : 0);
        inv.put("status", 1);
        inv.put("status_str", "待开票");
        inv.put("express_no", "");
        inv.put("remark", "");
        order.put("invoice_status", "1");
        order.put("invoice_status_str", "待开票");
        return ok("提交成功", "");
    }

    // ---- deals

    private static Reply createDealOrder(Call c) {
        int payType = payType(c);
        JSONObject deal = found(c.store.find("deals", "id", c.str("activity_id")), "活动不存在");
        if (deal.getIntValue("status") != 1) throw new Fail("活动未开始或已结束");
        JSONObject goods = null;
        for (Object o : deal.getJSONArray("goods")) if (c.str("goods_id").equals(((JSONObject) o).getString("id"))) goods = (JSONObject) o;
        if (goods == null) throw new Fail("请选择规格");
        String gift = "";
        for (Object o : goods.getJSONArray("gifts")) if (c.str("gift_id").equals(((JSONObject) o).getString("id"))) gift = ((JSONObject) o).getString("title");
        JSONObject order = newOrder(c, "deal", deal.getString("title"), Double.parseDouble(goods.getString("market_price")), payType);
        order.put("recordable_id", deal.getString("id"));
        order.put("activity_id", deal.getString("id"));
        order.put("goods_id", goods.getString("id"));
        order.put("gift_id", c.str("gift_id"));
        order.put("goods_name", goods.getString("title"));
        order.put("gift_name", gift);
        order.put("benefit_count", goods.getIntValue("beneficiary_count"));
        JSONArray phones = new JSONArray();
        for (String p : c.str("phone").replaceAll("[\\[\\] ]", "").split(",")) if (!p.trim().isEmpty()) phones.add(p.trim());
        order.put("benefits", phones);
        return ok("订单已生成", payReply(order));
    }

    private static JSONObject dealOrder(Call c) {
        JSONObject o = c.store.byId("orders", c.num("order_id", c.num("id", 0)));
        if (o == null || o.getIntValue("user_id") != c.userId() || !"deal".equals(o.getString("kind"))) throw new Fail("订单不存在");
        return o;
    }

    /** PreferentialOrderBean: order, express, address and the beneficiary phones. */
    private static JSONObject dealOrderInfo(JSONObject o) {
        JSONObject inv = "0".equals(o.getString("invoice_status")) ? null : o;
        return obj("order", obj("id", o.getString("id"), "pay_price", o.getString("money"), "pay_time", o.getString("pay_time"),
                        "invoice_status", o.getString("invoice_status"), "invoice_status_str", inv == null ? "未开票" : "待开票",
                        "goods_name", o.getString("goods_name"), "gift_name", o.getString("gift_name"), "over_deadline", "0"),
                "express", obj("express_no", o.getString("express_no"), "express_time", o.getString("express_time")),
                "address", o.get("address") != null ? o.get("address") : obj("name", "", "phone", "", "province", "", "city", "", "area", "", "address", ""),
                "benefit", obj("count", o.getIntValue("benefit_count"), "title", o.getString("goods_name"), "benefits", o.get("benefits")));
    }

    private static Reply addBenefit(Call c) {
        JSONObject o = dealOrder(c);
        String phone = AccountApi.phone(c, "phone");
        JSONArray benefits = o.getJSONArray("benefits");
        if (benefits.contains(phone)) throw new Fail("该手机号已添加");
        if (benefits.size() >= o.getIntValue("benefit_count")) throw new Fail("受益人已满");
        benefits.add(phone);
        return ok("添加成功", dealOrderInfo(o));
    }

    /** The shipping address: stored as the user's default and, with an order_id, on that deal order. */
    private static Reply chooseAddress(Call c) {
        if (c.str("name").isEmpty()) throw new Fail("请填写收货人名称");
        AccountApi.phone(c, "phone");
        if (c.str("province").isEmpty()) throw new Fail("请选择收货地址");
        if (c.str("address").isEmpty()) throw new Fail("请填写详细地址");
        JSONObject a = obj("user_id", c.userId(), "name", c.str("name"), "phone", c.str("phone"), "province", c.str("province"),
                "city", c.str("city"), "area", c.str("area"), "address", c.str("address"));
        c.store.list("addresses").removeAll(mine(c, "addresses", "user_id"));
        c.store.list("addresses").add(a);
        if (!c.str("order_id").isEmpty()) dealOrder(c).put("address", a);
        return ok("添加成功！", "");
    }

    // ---- points, tasks, lottery

    private static int points(Call c) {
        return c.user.getIntValue("integral");
    }

    private static void addPoints(Call c, int delta, String title) {
        c.user.put("integral", points(c) + delta);
        c.store.list("integral_records").add(obj("user_id", c.userId(), "title", title, "create_time", now(), "integral", (delta > 0 ? "+" : "") + delta));
    }

    private static Reply store(Call c) {
        JSONObject f = fantac(c);
        return ok(obj("total_integral", points(c), "list", c.store.list("integral_goods"),
                "is_view_ftc", obj("is_view", f.getIntValue("is_view"), "pic1", f.getString("pic1"), "pic2", f.getString("pic2"))));
    }

    private static Reply exchangeGoods(Call c) {
        JSONObject g = found(c.store.byId("integral_goods", c.num("goods_id", 0)), "商品不存在");
        int score = g.getIntValue("score");
        if (points(c) < score) throw new Fail("积分不足");
        addPoints(c, -score, "兑换" + g.getString("name"));
        return ok("兑换成功", obj("total_integral", points(c)));
    }

    /** Goods that are shipped (type 1) for points, to the address given; the record (ExChangeRecordBean) waits for review (state "2"). */
    private static Reply exchangeShippedGoods(Call c) {
        JSONObject g = found(c.store.byId("integral_goods", c.num("goods_id", 0)), "商品不存在");
        if (g.getIntValue("type") != 1) throw new Fail("该商品无需邮寄");
        if (c.str("name").isEmpty()) throw new Fail("请填写收货人名称");
        AccountApi.phone(c, "phone");
        if (c.str("province").isEmpty()) throw new Fail("请选择收货地址");
        if (c.str("address").isEmpty()) throw new Fail("请填写详细地址");
        int score = g.getIntValue("score");
        if (points(c) < score) throw new Fail("积分不足");
        addPoints(c, -score, "兑换" + g.getString("name"));
        c.store.list("goods_exchanges").add(obj("user_id", c.userId(), "goods_id", g.getIntValue("id"), "title", g.getString("name"),
                "time", now().substring(0, 10), "price", g.getString("score"), "state", "2", "name", c.str("name"), "phone", c.str("phone"),
                "province", c.str("province"), "city", c.str("city"), "area", c.str("area"), "address", c.str("address")));
        return ok("兑换成功，等待审核发货", obj("total_integral", points(c)));
    }

    /** MissionCenterBean: totals, a week of sign-in cells from today (today's cell "1" once signed) and the tasks with what they earned today. */
    private static Reply tasks(Call c) {
        JSONArray cells = new JSONArray();
        List<Object> pts = c.store.settings().getJSONArray("sign_in_points");
        int row = signedToday(c) ? c.user.getIntValue("sign_in_row") - 1 : streak(c);
        for (int i = 0; i < 7; i++) {
            Calendar d = Calendar.getInstance();
            d.add(Calendar.DAY_OF_YEAR, i);
            cells.add(obj("integral", pts.get((row + i) % pts.size()), "date", new SimpleDateFormat("MM.dd", Locale.CHINA).format(d.getTime()),
                    "status", i == 0 && signedToday(c) ? "1" : "0"));
        }
        int today = 0;
        for (JSONObject r : mine(c, "integral_records", "user_id", r -> r.getString("create_time").startsWith(now().substring(0, 10)))) {
            today += Math.max(0, Integer.parseInt(r.getString("integral").replace("+", "")));
        }
        JSONArray tasks = new JSONArray();
        for (Object o : c.store.list("tasks")) {
            JSONObject t = (JSONObject) ((JSONObject) o).clone();
            t.put("total_reward", earnedToday(c, t));
            t.put("status", t.getIntValue("total_reward") >= t.getIntValue("daily_max_score") ? 1 : 0);
            tasks.add(t);
        }
        return ok(obj("fanatic_button", fantac(c).getIntValue("is_view"), "total_integral", points(c), "today_integral", today,
                "sign_in", obj("sign_in_row", signedToday(c) ? c.user.getIntValue("sign_in_row") : streak(c),
                        "total_sign_in", c.user.getIntValue("total_sign_in"), "sign_in_list", cells),
                "tasks", tasks));
    }

    /** The points a task (by its name in the ledger) earned the user today. */
    private static int earnedToday(Call c, JSONObject task) {
        int sum = 0;
        for (JSONObject r : mine(c, "integral_records", "user_id", r -> r.getString("title").equals(task.getString("name"))
                && r.getString("create_time").startsWith(now().substring(0, 10)))) {
            sum += Integer.parseInt(r.getString("integral").replace("+", ""));
        }
        return sum;
    }

    /** A logged-in user's action for the task of the type (2 read, 3 share, 4 comment) earns its score, up to its daily_max_score. */
    static void earn(Call c, int type) {
        JSONObject task = c.store.find("tasks", "type", type);
        int left = task == null || c.user == null ? 0 : task.getIntValue("daily_max_score") - earnedToday(c, task);
        if (left > 0) addPoints(c, Math.min(left, task.getIntValue("score")), task.getString("name"));
    }

    private static boolean signedToday(Call c) {
        return day(0).equals(c.user.getString("last_sign_in"));
    }

    /** The consecutive days signed in up to yesterday. */
    private static int streak(Call c) {
        return day(-1).equals(c.user.getString("last_sign_in")) ? c.user.getIntValue("sign_in_row") : 0;
    }

    private static Reply signIn(Call c) {
        if (signedToday(c)) throw new Fail("今天已签到");
        List<Object> pts = c.store.settings().getJSONArray("sign_in_points");
        int row = streak(c);
        addPoints(c, Integer.parseInt(pts.get(row % pts.size()).toString()), "每日签到");
        c.user.put("sign_in_row", row + 1);
        c.user.put("total_sign_in", c.user.getIntValue("total_sign_in") + 1);
        c.user.put("last_sign_in", day(0));
        return ok("签到成功", obj("integral", points(c)));
    }

    private static JSONObject lottery(Call c) {
        return c.store.settings().getJSONObject("lottery");
    }

    private static int leftTimes(Call c) {
        int used = mine(c, "prize_records", "user_id", r -> r.getString("time").startsWith(now().substring(0, 10))).size();
        return Math.max(0, lottery(c).getIntValue("daily_times") - used);
    }

    /** A random prize; points go to the user's points, anything else into my prizes. */
    private static Reply draw(Call c) {
        if (lottery(c).getIntValue("status") != 1) throw new Fail("活动已结束");
        if (leftTimes(c) <= 0) throw new Fail("今天没有机会了,明天再来吧");
        JSONArray prizes = c.store.list("prizes");
        JSONObject p = prizes.getJSONObject(Store.RANDOM.nextInt(prizes.size()));
        boolean nothing = p.getIntValue("type") == 1;
        c.store.list("prize_records").add(obj("user_id", c.userId(), "name", p.getString("name"), "time", now(),
                "status", nothing ? 0 : 1, "status_str", nothing ? "未中奖" : "已发放"));
        if (p.getIntValue("integral") > 0) addPoints(c, p.getIntValue("integral"), "幸运抽奖");
        return ok(obj("reward", p));
    }

    // ---- invitations, promotion, gift cards

    private static String inviteCode(Call c) {
        return "TS" + (1000 + c.userId());
    }

    private static String qrcode(Call c) {
        return "{base}/files/qrcode-" + inviteCode(c) + ".png";
    }

    private static JSONObject invite(Call c) {
        return c.store.settings().getJSONObject("invite");
    }

    /** One reward per per_reward_num invited friends who paid, less those already picked up. */
    private static int rewardsDue(Call c) {
        int paid = mine(c, "invites", "inviter_id", r -> "已付费".equals(r.getString("status_str"))).size();
        return paid / Math.max(1, invite(c).getIntValue("per_reward_num")) - mine(c, "invite_rewards", "user_id").size();
    }

    /** Both invitation screens read this: InvitationFriendsInfoBean and InvitationRiteInfoBean fields side by side. */
    private static Reply inviteInfo(Call c) {
        List<JSONObject> invited = mine(c, "invites", "inviter_id");
        int paid = mine(c, "invites", "inviter_id", r -> "已付费".equals(r.getString("status_str"))).size();
        return ok(obj("invite_num", invited.size(), "invite_code", inviteCode(c), "setting", invite(c), "invite_user", invited,
                "has_reward", rewardsDue(c) > 0 ? 1 : 0,
                "invite", obj("qrcode", qrcode(c), "pay_num", paid, "invite_num", invited.size(),
                        "total_reward", mine(c, "invite_rewards", "user_id").size() * invite(c).getIntValue("reward_days"))));
    }

    private static Reply receiveInviteReward(Call c) {
        if (rewardsDue(c) <= 0) throw new Fail("暂无可领取的奖励");
        boolean vip = c.user.getIntValue("user_type") == 2 && c.user.getString("end_time").compareTo(day(0)) >= 0;
        int days = invite(c).getIntValue("reward_days");
        c.user.put("end_time", vip ? after(c.user.getString("end_time"), days) : day(days));
        c.user.put("user_type", 2);
        c.store.list("invite_rewards").add(obj("user_id", c.userId(), "title", "邀请奖励", "create_time", now(), "content", "VIP时长+" + days + "天"));
        return ok("领取成功", obj("has_reward", rewardsDue(c) > 0 ? 1 : 0, "is_vip", vip ? 1 : 0));
    }

    private static JSONObject spread(Call c) {
        return c.store.settings().getJSONObject("spread");
    }

    private static Reply mySpread(Call c) {
        List<JSONObject> all = mine(c, "spread_records", "owner_id");
        double money = 0;
        int paid = 0;
        for (JSONObject r : all) {
            if ("1".equals(r.getString("is_pay"))) {
                paid++;
                money += Double.parseDouble(str(r, "pay_money").isEmpty() ? "0" : str(r, "pay_money"));
            }
        }
        return ok(obj("qrcode", qrcode(c), "url", spread(c).getString("url") + "?code=" + inviteCode(c), "invite_num", String.valueOf(all.size()),
                "pay_num", String.valueOf(paid), "pay_money", String.format(Locale.US, "%.2f", money)));
    }

    private static JSONObject spreadRecord(Call c) {
        for (JSONObject r : mine(c, "spread_records", "owner_id")) if (c.str("base_user_id").equals(r.getString("base_user_id"))) return r;
        throw new Fail("推广记录不存在");
    }

    private static Reply spreadRemark(Call c) {
        JSONObject r = spreadRecord(c);
        if (c.str("beizhu").length() > 200) throw new Fail("备注不能超过200字");
        r.put("beizhu", c.str("beizhu"));
        return ok("备注已保存", "");
    }

    /** Gives the promoted user a trial card of spread_day days in their card bag, once. */
    private static Reply trialVip(Call c) {
        JSONObject r = spreadRecord(c);
        if (r.getIntValue("is_use") == 1) throw new Fail("已赠送过试用VIP");
        r.put("is_use", 1);
        int id = 0;
        for (Object o : c.store.list("experience_cards")) id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        c.store.list("experience_cards").add(obj("id", String.valueOf(id + 1), "user_id", r.getIntValue("base_user_id"),
                "title", r.getIntValue("spread_day") + "天VIP试用卡", "type", 0, "days", r.getIntValue("spread_day"), "end_time", day(30), "status", 0, "state", "valid"));
        return ok("试用VIP已发放", "");
    }

    /** GiveFriendsTextCardListBean: a VIP may give text_card_per_vip cards until the VIP ends; others none. */
    private static Reply presentCard(Call c) {
        boolean vip = c.user.getIntValue("user_type") == 2 && str(c.user, "end_time").compareTo(day(0)) >= 0;
        List<JSONObject> given = mine(c, "text_card_gifts", "user_id");
        int valid = vip ? Math.max(0, c.store.settings().getIntValue("text_card_per_vip") - given.size()) : 0;
        JSONArray cards = new JSONArray();
        for (JSONObject g : given) cards.add(obj("id", g.getString("id"), "nickname", g.getString("nickname"), "avatar", g.getString("avatar"),
                "end_time", str(c.user, "end_time")));
        return ok(obj("check_code", Integer.toHexString((inviteCode(c) + str(c.user, "end_time")).hashCode()),
                "nickname", str(c.user, "nickname"), "valid_num", valid, "end_time", str(c.user, "end_time"), "list", cards));
    }

    // ---- helpers

    private static JSONObject fantac(Call c) {
        return c.store.settings().getJSONObject("fantac");
    }

    /** The records of the list whose field is the user's id (and that pass the filter), in seed order. */
    private static List<JSONObject> mine(Call c, String list, String field, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.store.list(list)) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue(field) == c.userId() && filter.test(r)) out.add(r);
        }
        return out;
    }

    /** The user's usable coupons (state "valid"): the coupon list, the recharge page's coupons and the mine tab's count. */
    static List<JSONObject> usableCoupons(Store st, int userId) {
        return DiscoverApi.filter(st.list("coupons"), k -> k.getIntValue("user_id") == userId && "valid".equals(k.getString("state")));
    }

    private static List<JSONObject> mine(Call c, String list, String field) {
        return mine(c, list, field, r -> true);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> records) {
        List<JSONObject> out = new ArrayList<>(records);
        java.util.Collections.reverse(out);
        return out;
    }

    private static JSONObject one(List<JSONObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    private static JSONObject list(List<JSONObject> records) {
        return obj("list", records);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject found(JSONObject o, String msg) {
        if (o == null) throw new Fail(msg);
        return o;
    }

    private static String str(JSONObject o, String key) {
        return AccountApi.str(o, key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Today plus the days, as the app stores end_time ("yyyy.MM.dd"). */
    private static String day(int days) {
        Calendar d = Calendar.getInstance();
        d.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(d.getTime());
    }

    private static String after(String date, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            Calendar d = Calendar.getInstance();
            d.setTime(f.parse(date));
            d.add(Calendar.DAY_OF_YEAR, days);
            return f.format(d.getTime());
        } catch (java.text.ParseException e) {
            return day(days);
        }
    }
}
