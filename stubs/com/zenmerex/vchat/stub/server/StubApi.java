/*
 * Stand-in for the app's own backend: the in-memory state and the endpoint handlers behind
 * StubServer (accounts and sign-in, profiles, friends, follows, feeds and moments, match, like
 * cards, labels, settings, config, IM tokens, uploads, wallet). Every answer is computed from the
 * requests received; config comes from the data files next to this class.
 */
package com.zenmerex.vchat.stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

final class StubApi {

    static final class Blob {
        final String type;
        byte[] bytes;

        Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class ApiError extends RuntimeException {
        final int ec;

        ApiError(int ec, String em) {
            super(em);
            this.ec = ec;
        }
    }

    private static final class User {
        String id, oid, phone, token, imToken, pushToken = "", wechatId = "", imgDesc = "[]", studentCard = "";
        long birthday, lastActive;
        double lat, lng;
        boolean online;
        final Map<String, String> info = new LinkedHashMap<>();
        final Map<String, Object> settings = new LinkedHashMap<>();
        final Set<String> guidedLabels = new HashSet<>();
    }

    private static final class Feed {
        String id, uid, title, poi, labelId, moodId, topicId = "";
        int privacy;
        long time;
        List<Object> content;
        final Map<String, Long> likes = new LinkedHashMap<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        final Set<String> votes = new java.util.LinkedHashSet<>();
    }

    private static final class Group {
        String gid, name = "", avatar = "", owner, code;
        boolean inviteToggle = true;
        final Set<String> members = new java.util.LinkedHashSet<>();
        final Map<String, String> remarks = new LinkedHashMap<>();
    }

    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "/v1/app/signin/sendMsg", "/v2/app/signin/signIn", "/v2/app/signin/ssoLogin", "/v1/app/signin/thirdLogin",
            "/v1/app/h5/page", "/v1/app/config/kv", "/v1/app/config/sticker", "/v1/gee/validate", "/v1/tool/getResource", "/h5/office/package/listcommon"));
    private static final List<String> WITHDRAW_AMOUNTS = Arrays.asList("1", "5", "10");
    private static final List<String> PROFILE_FIELDS = Arrays.asList(
            "oid", "name", "gender", "job", "job_title", "company", "school", "instruction", "city");

    final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<String, Blob> blobs = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> uploads = new LinkedHashMap<>();
    private final Set<String> friends = new HashSet<>();
    private final Map<String, Map<String, Object[]>> requests = new LinkedHashMap<>();
    private final Set<String> blocks = new HashSet<>();
    private final Map<String, Long> follows = new LinkedHashMap<>();
    private final Map<String, String> remarks = new LinkedHashMap<>();
    private final Map<String, List<Object>> contacts = new LinkedHashMap<>();
    private final Map<String, Long> cardLikes = new LinkedHashMap<>();
    private final Set<String> cardPassed = new HashSet<>();
    private final Map<String, Feed> feeds = new LinkedHashMap<>();
    private final Set<String> readFeeds = new HashSet<>();
    private final Map<String, List<Map<String, Object>>> notices = new LinkedHashMap<>();
    private final Map<String, Integer> matchUsed = new LinkedHashMap<>();
    private final Set<String> matchRead = new HashSet<>(), matchDeleted = new HashSet<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> groupNotices = new LinkedHashMap<>();
    private final Map<String, List<String>> gifs = new LinkedHashMap<>();
    private int seq = 100000;

    StubApi(String base) {
        this.base = base;
    }

    // ---- calls from tests and the IM stand-in ----

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized String signInDirect(String phone, String name, String gender) {
        User u = userByPhone(phone, true);
        u.info.put("name", name);
        u.info.put("gender", gender);
        u.token = token();
        return u.token;
    }

    synchronized String userIdOfToken(String token) {
        User u = byToken(token);
        return u == null ? null : u.id;
    }

    synchronized String userIdOfImToken(String imToken) {
        for (User u : users.values()) if (imToken != null && imToken.equals(u.imToken)) return u.id;
        return null;
    }

    java.util.function.Consumer<Map<String, Object>> imListener;

    synchronized List<String> groupMembers(String gid) {
        Group g = groups.get(gid);
        return g == null ? new ArrayList<>() : new ArrayList<>(g.members);
    }

    synchronized boolean blocked(String a, String b) {
        return blocks.contains(a + "|" + b) || blocks.contains(b + "|" + a);
    }

    synchronized Blob file(String path) {
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/h5/")) {
            return new Blob("text/html; charset=utf-8", ("<html><head><title>" + last + "</title></head><body><h1>"
                    + last + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (path.startsWith("/invite/")) return byOid(last.replace(".png", "")) == null ? null : invitePicture(last.replace(".png", ""));
        if (path.startsWith("/icon/")) return iconPicture(last.replace(".png", ""));
        int cut = last.indexOf('_');
        if (cut < 0) cut = last.indexOf('.');
        return blobs.get(cut < 0 ? last : last.substring(0, cut));
    }

    /** The invite picture of the account with [oid]: a QR code of its invite text, as PNG. */
    private Blob invitePicture(String oid) {
        try {
            com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(friendText(oid),
                    com.google.zxing.BarcodeFormat.QR_CODE, 360, 360, Map.of(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
            return png(360, java.awt.image.BufferedImage.TYPE_BYTE_GRAY, (x, y) -> qr.get(x, y) ? 0xff000000 : 0xffffffff);
        } catch (Exception e) {
            return null;
        }
    }

    /** The picture of the icons the answers name (the vote result's, the share platforms', the labels'): a plain square in the colour of its name, as PNG. */
    private Blob iconPicture(String name) {
        int rgb = Map.of("weixin", 0x07c160, "wefriend", 0xff9800, "qq", 0x12b7f5, "qqzone", 0xfece00, "system", 0x7b7d89,
                "l1", 0xe53935, "l2", 0x3f51b5, "l3", 0x9c27b0).getOrDefault(name, 0x00d381);
        try {
            return png(120, java.awt.image.BufferedImage.TYPE_INT_RGB, (x, y) -> rgb);
        } catch (Exception e) {
            return null;
        }
    }

    /** A [size]-square picture of [type] whose pixel at x, y is [rgb]'s, as PNG. */
    private static Blob png(int size, int type, java.util.function.IntBinaryOperator rgb) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, type);
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) image.setRGB(x, y, rgb.applyAsInt(x, y));
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return new Blob("image/png", png.toByteArray());
    }

    /** The text a friend invitation of the account with [oid] copies and its invite picture holds. */
    private static String friendText(String oid) {
        return "快来和我聊天吧，加我好友 ##" + oid + "##";
    }

    // ---- dispatch ----

    synchronized Map<String, Object> call(String path, Map<String, String> f, Map<String, Blob> files, String token) {
        try {
            User me = byToken(token);
            if (me == null && !PUBLIC.contains(path)) throw new ApiError(401, "登录已失效，请重新登录");
            if (me != null) me.lastActive = now();
            Object data = route(path, f, files, me);
            return map("ec", 200, "em", "success", "data", data);
        } catch (ApiError e) {
            return map("ec", e.ec, "em", e.getMessage());
        }
    }

    private Object route(String path, Map<String, String> f, Map<String, Blob> files, User me) {
        switch (path) {
            // sign-in and account
            case "/v1/app/signin/sendMsg": {
                String phone = need(f, "phone");
                if (!phone.matches("\\d{11}")) throw new ApiError(405, "手机号格式错误");
                smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return map();
            }
            case "/v2/app/signin/signIn": {
                String phone = need(f, "phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(f.get("code"))) throw new ApiError(405, "验证码错误");
                smsCodes.remove(phone);
                User u = userByPhone(phone, true);
                if (!f.getOrDefault("wechat_id", "").isEmpty()) u.wechatId = f.get("wechat_id");
                return accountUser(u);
            }
            case "/v2/app/signin/ssoLogin": {
                // The carrier's check of the one-click token gives the SIM's number.
                String phone = String.valueOf(com.galravan.authlib.AuthManager.phoneOfToken(f.get("token")));
                if (!phone.matches("\\d{11}")) throw new ApiError(405, "一键登录失败，请使用验证码登录");
                User u = userByPhone(phone, true);
                if (!f.getOrDefault("wechat_id", "").isEmpty()) u.wechatId = f.get("wechat_id");
                return accountUser(u);
            }
            case "/v1/app/signin/thirdLogin": {
                String third = "wx_" + need(f, "code");
                for (User u : users.values()) {
                    if (third.equals(u.wechatId)) {
                        Map<String, Object> r = accountUser(u);
                        r.put("is_bind_phone", 1);
                        r.put("third_userid", third);
                        return r;
                    }
                }
                return map("is_bind_phone", 0, "third_userid", third, "is_register", 1);
            }
            case "/v1/app/signin/signOut":
                me.token = null;
                return map();
            case "/v1/im/login/register":
                me.imToken = UUID.randomUUID().toString().replace("-", "");
                return map("accessToken", me.imToken);
            case "/v1/im/session/list": {
                List<Object> list = new ArrayList<>();
                for (Group g : groups.values()) if (g.members.contains(me.id)) list.add(map("chat_id", g.gid, "type", "group", "timestamp", 0, "group", group(g, me)));
                for (User u : friendsOf(me)) list.add(map("chat_id", u.id, "type", "user", "timestamp", 0, "user", user(u, me)));
                return map("list", list);
            }
            case "/v1/app/signin/destroy":
                // The phone is free again and the account's relations and feeds go; its id stays for what others kept of it.
                me.token = null;
                me.phone = "";
                friends.removeIf(k -> Arrays.asList(k.split("\\|")).contains(me.id));
                follows.keySet().removeIf(k -> Arrays.asList(k.split("\\|")).contains(me.id));
                feeds.values().removeIf(x -> x.uid.equals(me.id));
                return map();
            case "/v1/im/action/alias":
                me.pushToken = "1".equals(f.get("opt_type")) || f.getOrDefault("opt_type", "").equals("bind") ? f.getOrDefault("token", "") : "";
                return map();
            case "/v1/im/action/withdraw":
                com.zenmerex.vchat.stub.im.ImRelay.withdraw(me.id, "group".equals(f.get("type")) ? 2 : 1, f.getOrDefault("chat_id", ""), f.getOrDefault("msg_id", ""));
                return map();
            case "/v1/app/account/info":
                return map("id", me.id, "oid", me.oid, "phone", me.phone, "wechat_id", me.wechatId,
                        "wechat_name", me.wechatId.isEmpty() ? "" : me.info.getOrDefault("name", ""));
            case "/v1/app/account/bind":
                if (!"wechat".equals(f.get("type"))) throw new ApiError(405, "暂不支持绑定");
                me.wechatId = "wx_" + need(f, "code");
                return route("/v1/app/account/info", f, files, me);
            case "/v1/app/account/unbind":
                if ("wechat".equals(f.get("type"))) me.wechatId = "";
                return map();
            case "/v1/app/account/alipayAuthInfo":
                return map("auth_info", "apiname=com.alipay.account.auth&target_id=" + me.id);
            case "/v1/app/account/checkVerifyResult":
                return route("/v1/app/account/info", f, files, me);
            case "/v1/app/account/getVerifyToken":
                throw new ApiError(405, "实名认证暂不可用");
            case "/v1/app/wallet/info":
                return map("unreceived_amount", "0.00", "received_amount", "0.00", "expired_amount", "0.00",
                        "alipay_id", "", "withdraw_configs", WITHDRAW_AMOUNTS.stream().map(a -> map("id", "w" + a, "amount", a + "元", "enable", true)).collect(Collectors.toList()));
            case "/v1/app/wallet/fundList":
                return page(new ArrayList<>(), f);
            case "/v1/app/wallet/withdraw":
                // Alipay never authorises here, so no account is ever bound to pay out to.
                return map("action", "BIND_ALIPAY", "dialog_config", map("title", "未绑定支付宝", "content", "绑定支付宝后才能提现",
                        "btn_text", "绑定支付宝", "btn_goto", "bind_alipay"));
            case "/v1/app/invite/sharePic":
                return map("pic", base + "/invite/" + me.oid + ".png");
            case "/v1/app/invite/config":
                return map("title", "填写邀请码", "sub_title", "我的邀请码 V" + me.id, "tips", Collections.singletonList("填写好友的邀请码，你们将成为好友"));
            case "/v2/app/invite/submitCode":
            case "/v1/app/share/add": {
                User inviter = byOid(need(f, "code"));
                if (inviter == null || inviter == me) throw new ApiError(405, "邀请码无效");
                makeFriends(me.id, inviter.id);
                String name = inviter.info.getOrDefault("name", "");
                return map("title", "你和" + name + "已成为好友", "content", "快去打个招呼吧", "btn_text", "去聊天",
                        "btn_goto", "viewchat://goto_user_chat?chat_id=" + inviter.id, "user_id", inviter.id, "user_name", name,
                        "avatar", photo(inviter.info.getOrDefault("avatar", ""), "_M.jpg"),
                        "invite_btn_text", "继续邀请", "invite_btn_goto", "viewchat://share?type=invite&source=write_invite_code_page");
            }
            case "/v1/app/share/codecheck": {
                User u = byOid(need(f, "code"));
                if (u == null) throw new ApiError(405, "邀请码无效");
                return map("status", 1, "user", user(u, me));
            }
            case "/v1/app/verify/submit":
                if (!uploads.containsKey(need(f, "guid"))) throw new ApiError(405, "请先上传学生证照片");
                me.studentCard = f.get("guid");
                return map();
            case "/v1/app/transfer/websession":
                return map("webSession", me.token);
            case "/v1/app/share/config":
                if ("group".equals(f.get("type"))) {
                    Group g = member(Collections.singletonMap("gid", f.get("id")), me);
                    return map("code", g.code, "title", "邀请好友进群", "sub_title", "", "text", "群口令：" + g.code + "\n快来加入群聊「" + groupName(g) + "」", "platforms", platforms("group", g.code));
                }
                return map("code", friendText(me.oid), "title", "邀请好友", "sub_title", "", "text", friendText(me.oid), "platforms", platforms(f.getOrDefault("type", ""), me.oid));
            case "/v1/app/check/topbar": {
                User u = users.get(f.getOrDefault("remote_id", ""));
                if (u == null || !"user".equals(f.getOrDefault("type", "user")) || friends.contains(pair(me.id, u.id))) return map();
                return map("title", "你们还不是好友", "detail", "加为好友后可以看到对方的时刻", "btn_text", "加好友", "btn_action", "viewchat://send_friend_request?user_id=" + u.id);
            }
            case "/v1/im/action/poke": {
                String chatId = need(f, "chat_id");
                boolean group = "group".equals(f.get("type"));
                if (group ? !group(chatId).members.contains(me.id) : !users.containsKey(chatId)) throw new ApiError(403, "无法发送");
                if (!group && blocked(me, users.get(chatId))) throw new ApiError(403, "对方已拒收你的消息");
                Map<String, Object> event = map("type", path.endsWith("poke") ? "poke" : "withdraw", "from", me.id,
                        "chat_type", group ? "group" : "user", "chat_id", chatId, "msg_id", f.getOrDefault("msg_id", ""));
                if (imListener != null) imListener.accept(event);
                return map();
            }
            case "/v1/audio/transform/check":
                need(f, "audio_url");
                return map("details", new ArrayList<>());
            case "/v1/im/action/screen":
            case "/v1/app/report/chat":
            case "/v1/log/uploadAuditResult":
            case "/v1/log/uploadReadDepth":
                return map();
            // groups
            case "/v1/group/action/create": {
                Group g = new Group();
                g.gid = "g" + (++seq);
                g.owner = me.id;
                g.code = String.valueOf(100000 + random.nextInt(900000));
                g.members.add(me.id);
                for (String id : need(f, "remoteids").split(",")) if (friends.contains(pair(me.id, id))) g.members.add(id);
                if (g.members.size() < 2) throw new ApiError(405, "只能邀请好友进群");
                groups.put(g.gid, g);
                return group(g, me);
            }
            case "/v1/group/profile/index":
                return group(group(f.get("gid")), me);
            case "/v1/group/profile/search":
                for (Group g : groups.values()) if (g.code.equals(f.get("code"))) return group(g, me);
                throw new ApiError(405, "群口令不存在");
            case "/v1/group/action/pullJoin": {
                Group g = member(f, me);
                if (!g.inviteToggle && !g.owner.equals(me.id)) throw new ApiError(405, "仅群主可以邀请");
                List<String> added = new ArrayList<>();
                for (String id : need(f, "remoteids").split(",")) if (users.containsKey(id) && g.members.add(id)) added.add(id);
                if (!added.isEmpty()) groupNotice(g, me, g.members, 20002, name(me.id) + "邀请" + names(added) + "加入了群聊");
                return group(g, me);
            }
            case "/v1/group/action/quit": {
                Group g = member(f, me);
                g.members.remove(me.id);
                if (g.members.isEmpty()) groups.remove(g.gid);
                else if (g.owner.equals(me.id)) g.owner = g.members.iterator().next();
                groupNotice(g, me, g.members, 20004, name(me.id) + "退出了群聊");
                return map();
            }
            case "/v1/group/action/kick": {
                Group g = member(f, me);
                if (!g.owner.equals(me.id)) throw new ApiError(403, "仅群主可以移除成员");
                List<String> out = new ArrayList<>(), was = new ArrayList<>(g.members);
                for (String id : need(f, "remoteids").split(",")) if (!id.equals(me.id) && g.members.remove(id)) out.add(id);
                if (out.isEmpty()) return map();
                groupNotice(g, me, was, 20004, name(me.id) + "将" + names(out) + "移出了群聊");
                groupNotice(g, me, out, 30006, "你被" + name(me.id) + "移出了群聊");
                return map();
            }
            case "/v1/group/action/edit": {
                Group g = member(f, me);
                if (f.containsKey("gname")) {
                    g.name = f.get("gname");
                    groupNotice(g, me, g.members, 20001, name(me.id) + "修改群名为「" + groupName(g) + "」");
                }
                if (f.containsKey("guid")) g.avatar = f.get("guid");
                return group(g, me);
            }
            case "/v1/group/action/remark":
                member(f, me).remarks.put(me.id, f.getOrDefault("remark", ""));
                return map();
            case "/v1/group/action/changeInviteSetting": {
                Group g = member(f, me);
                if (!g.owner.equals(me.id)) throw new ApiError(403, "仅群主可以修改");
                g.inviteToggle = "1".equals(f.get("toggle")) || "true".equals(f.get("toggle"));
                return map();
            }
            case "/v1/group/action/resetGroupCode": {
                Group g = member(f, me);
                g.code = String.valueOf(100000 + random.nextInt(900000));
                return map();
            }
            case "/v1/group/action/apply": {
                Group target = null;
                for (Group g : groups.values()) if (g.code.equals(f.get("code"))) target = g;
                if (target == null) throw new ApiError(405, "群口令不存在");
                if (target.members.contains(me.id)) throw new ApiError(405, "你已在群中");
                String id = String.valueOf(++seq);
                groupNotices.put(id, map("msg_id", id, "type", "apply", "gid", target.gid, "uid", me.id, "text", "申请加入" + groupName(target),
                        "status", "1", "timestamp", String.valueOf(now()), "reason", f.getOrDefault("reason", "")));
                return map();
            }
            case "/v1/group/msg/status":
            case "/v1/group/msg/list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> n : groupNotices.values()) {
                    Group g = groups.get((String) n.get("gid"));
                    if (g == null || !g.owner.equals(me.id)) continue;
                    Map<String, Object> r = new LinkedHashMap<>(n);
                    r.put("user", user(users.get((String) n.get("uid")), me));
                    list.add(0, r);
                }
                long waiting = list.stream().filter(n -> "1".equals(((Map<?, ?>) n).get("status"))).count();
                return path.endsWith("status") ? map("status", waiting > 0, "num", waiting, "latest", list.isEmpty() ? null : list.get(0)) : page(list, f);
            }
            case "/v1/group/action/agree":
            case "/v1/group/action/reject": {
                Map<String, Object> n = groupNotices.get(need(f, "msg_id"));
                Group g = n == null ? null : groups.get((String) n.get("gid"));
                if (g == null || !g.owner.equals(me.id)) throw new ApiError(405, "申请已失效");
                boolean agree = path.endsWith("agree");
                n.put("status", agree ? "3" : "2");
                String uid = (String) n.get("uid");
                if (agree && g.members.add(uid)) groupNotice(g, users.get(uid), g.members, 20002, name(uid) + "加入了群聊");
                return map();
            }
            // gifs and star widget
            case "/v1/gif/create2":
            case "/v1/gif/collect": {
                String id = path.endsWith("create2") ? need(f, "guid") : need(f, "gif_id");
                if (!uploads.containsKey(id)) throw new ApiError(405, "表情不存在");
                List<String> mine = gifs.computeIfAbsent(me.id, k -> new ArrayList<>());
                mine.remove(id);
                mine.add(0, id);
                return gif(id);
            }
            case "/v1/gif/unCollect":
                gifs.getOrDefault(me.id, new ArrayList<>()).remove(need(f, "gif_id"));
                return map();
            case "/v1/gif/move": {
                List<String> mine = gifs.getOrDefault(me.id, new ArrayList<>());
                String id = need(f, "gif_id");
                if (mine.remove(id)) mine.add(Math.min(Integer.parseInt(f.getOrDefault("index", "0")), mine.size()), id);
                return map();
            }
            case "/v1/gif/collectList":
                return map("list", gifs.getOrDefault(me.id, new ArrayList<>()).stream().map(this::gif).collect(Collectors.toList()));
            case "/v1/user/star/cover":
            case "/v1/user/star/detail": {
                for (Object o : feedsOf(me, x -> !x.content.isEmpty() && (path.endsWith("cover") ? friends.contains(pair(me.id, x.uid)) : x.id.equals(f.get("id"))))) {
                    Map<?, ?> x = (Map<?, ?>) o;
                    return map("id", x.get("feed_id"), "user", x.get("user"), "content", ((List<?>) x.get("content")).get(0));
                }
                return map();
            }
            // location
            case "/v1/user/location/site":
            case "/v1/user/location/search": {
                double lat = Double.parseDouble(need(f, "lat")), lng = Double.parseDouble(need(f, "lng"));
                String name = f.getOrDefault("keyword", "当前位置");
                return page(List.of(map("id", String.format("%.5f,%.5f", lat, lng), "lat", lat, "lng", lng, "name", name, "address", "")), f);
            }
            case "/v1/user/location/map":
                // No map tiles here: a picked place gets no thumbnail.
                return map("url", "");
            // config
            case "/v1/app/h5/page":
            case "/v1/app/config/kv":
            case "/v1/app/config/sticker":
            case "/v1/app/config/bubble":
            case "/v1/app/config/dynamicbubble":
                return withBase(StubServer.data(path.substring(path.lastIndexOf('/') + 1) + ".json"));
            case "/v1/app/config/mood":
                return withBase(StubServer.data("mood.json"));
            case "/v1/app/config/emoji":
                return page(List.of(map("like_id", "1", "title", "赞", "url", "", "gif_url", "")), f);
            case "/v1/app/config/banner":
                return map("list", new ArrayList<>());
            case "/v1/app/check/settinggoto":
                return StubServer.data("settinggoto.json");
            case "/v1/app/read/settinggoto":
            case "/v1/gee/validate":
                return map();
            case "/v1/user/index/active":
            case "/v1/user/index/inactive":
                me.online = path.endsWith("/active");
                return map();
            case "/v1/tool/getResource": {
                String[] v = newest(f);
                return map("version_code", Integer.parseInt(v[1]), "inner_code", Integer.parseInt(v[1]), "url", base + "/download/vchat-" + v[0] + ".apk");
            }
            case "/h5/office/package/listcommon": {
                String[] v = newest(f);
                return page(List.of(map("url", base + "/download/vchat-" + v[0] + ".apk", "version", v[0], "innerVersion", Integer.parseInt(v[1]))), f);
            }
            // profile
            case "/v1/user/index/submitUserInfo":
                for (String key : PROFILE_FIELDS) if (f.containsKey(key)) me.info.put(key, f.get(key));
                if (f.containsKey("avatar")) me.info.put("avatar", f.get("avatar"));
                if (f.containsKey("img_desc")) me.imgDesc = f.get("img_desc");
                if (f.containsKey("birthday")) me.birthday = Long.parseLong(f.get("birthday"));
                return map("user_info", user(me, me));
            case "/v1/user/index/submitCheck": {
                User owner = byOid(f.getOrDefault("oid", ""));
                return map("field", owner != null && owner != me ? "oid" : f.getOrDefault("name", "").isEmpty() ? "name" : "");
            }
            case "/v1/user/index/profile":
                return profile(other(f.getOrDefault("user_id", ""), me), me);
            case "/v1/user/index/profiles": {
                Map<String, Object> r = new LinkedHashMap<>();
                for (String id : f.getOrDefault("user_ids", "").split(",")) if (users.containsKey(id)) r.put(id, user(users.get(id), me));
                return r;
            }
            case "/v1/user/index/searchV2": {
                // The app's QR card holds its account's address; the oid is its last part.
                String key = need(f, "keyword").replaceFirst("^https://id\\.sample-app\\.example/", "");
                for (User u : users.values()) {
                    if (u != me && (key.equals(u.oid) || key.equals(u.id)
                            || key.equals(u.phone) && Boolean.TRUE.equals(u.settings.get("open_phone_search")))) {
                        return map("type", "USER", "data", user(u, me));
                    }
                    if (key.equals("V" + u.id)) return map("type", "INVITE", "data", map("code", key));
                }
                return map("type", "USER");
            }
            case "/v1/user/index/updateLocation":
                me.lat = Double.parseDouble(f.getOrDefault("lat", "0"));
                me.lng = Double.parseDouble(f.getOrDefault("lng", "0"));
                return map();
            case "/v1/im/check/online": {
                Map<String, Object> r = new LinkedHashMap<>();
                for (String id : f.getOrDefault("userids", "").split(",")) {
                    User u = users.get(id);
                    if (u != null) r.put(id, map("online", u.online && u.token != null ? 1 : 0, "client_type", "default"));
                }
                return r;
            }
            case "/v1/user/notify/state":
                return map("user_card", map("status", count(cardLikes.keySet(), "|" + me.id) > 0, "num", count(cardLikes.keySet(), "|" + me.id),
                        "total_like_count", count(cardLikes.keySet(), me.id + "|"), "total_be_liked_count", count(cardLikes.keySet(), "|" + me.id)),
                        "fans", route("/v1/relation/fans/state", f, files, me));
            // friends and blacklist
            case "/v1/relation/action/apply": {
                User u = other(need(f, "remoteid"), me);
                if (blocks.contains(u.id + "|" + me.id)) throw new ApiError(405, "对方拒绝了你的申请");
                if (friends.contains(pair(me.id, u.id))) return map("status", 1);
                Map<String, Object[]> mine = requests.computeIfAbsent(me.id, k -> new LinkedHashMap<>());
                if (mine.containsKey(u.id)) {
                    makeFriends(me.id, u.id);
                    return map("status", 1);
                }
                requests.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(me.id, new Object[]{f.getOrDefault("msg", ""), now()});
                return map("status", 0);
            }
            case "/v1/relation/action/agree": {
                User u = other(need(f, "remoteid"), me);
                if (!requests.getOrDefault(me.id, Collections.emptyMap()).containsKey(u.id)) throw new ApiError(405, "好友申请已失效");
                makeFriends(me.id, u.id);
                return map();
            }
            case "/v1/relation/action/refuse":
                requests.getOrDefault(me.id, new LinkedHashMap<>()).remove(need(f, "remoteid"));
                return map();
            case "/v1/relation/action/del":
                friends.remove(pair(me.id, need(f, "remoteid")));
                return map();
            case "/v1/relation/remark/index": {
                User u = other(need(f, "remoteid"), me);
                remarks.put(me.id + "|" + u.id, f.getOrDefault("name", ""));
                return user(u, me);
            }
            case "/v1/relation/block/index": {
                User u = other(need(f, "remoteid"), me);
                blocks.add(me.id + "|" + u.id);
                friends.remove(pair(me.id, u.id));
                follows.remove(me.id + "|" + u.id);
                follows.remove(u.id + "|" + me.id);
                return map();
            }
            case "/v1/relation/block/unblock":
                blocks.remove(me.id + "|" + need(f, "remoteid"));
                return map();
            case "/v1/relation/block/lists":
                return map("list", usersOf(blocks, me.id + "|", me));
            case "/v1/relation/friend/lists":
                return map("list", friendsOf(me).stream().map(u -> user(u, me)).collect(Collectors.toList()));
            case "/v1/relation/friend/waiting": {
                List<Object> list = new ArrayList<>();
                requests.getOrDefault(me.id, Collections.emptyMap()).forEach((from, r) -> list.add(0,
                        map("time", r[1], "msg", r[0], "user", user(users.get(from), me), "id", from, "type", 0)));
                return map("list", list);
            }
            case "/v1/relation/friend/common": {
                User u = other(need(f, "remoteid"), me);
                List<User> mutual = friendsOf(u);
                mutual.retainAll(friendsOf(me));
                List<Object> common = new ArrayList<>();
                for (Group g : groups.values()) if (g.members.contains(me.id) && g.members.contains(u.id)) common.add(group(g, me));
                return map("friends", mutual.stream().map(x -> user(x, me)).collect(Collectors.toList()), "groups", common);
            }
            case "/v1/user/index/recommend": {
                List<Object> list = new ArrayList<>();
                for (User u : users.values()) {
                    if (u == me || friends.contains(pair(me.id, u.id)) || blocked(me, u)
                            || Boolean.FALSE.equals(u.settings.get("open_recommend_me"))) continue;
                    List<User> mutual = friendsOf(u);
                    mutual.retainAll(friendsOf(me));
                    list.add(map("user_id", u.id, "source", "friend", "mutual_count", mutual.size(),
                            "mutual_friends", mutual.stream().map(x -> user(x, me)).collect(Collectors.toList()), "user", user(u, me)));
                }
                return page(list, f);
            }
            case "/v1/contact/upload": {
                // The app encrypts the contact JSON with AES/CBC under the hex MD5 of its token and user agent.
                try {
                    byte[] key = java.security.MessageDigest.getInstance("MD5").digest((me.token + f.getOrDefault("user_agent", ""))
                            .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    StringBuilder hex = new StringBuilder();
                    for (byte b : key) hex.append(String.format("%02x", b));
                    javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(hex.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"),
                            new javax.crypto.spec.IvParameterSpec(java.util.Base64.getMimeDecoder().decode(need(f, "iv"))));
                    byte[] plain = cipher.doFinal(java.util.Base64.getMimeDecoder().decode(need(f, "d")));
                    contacts.put(me.id, (List<Object>) StubServer.parse(new String(plain, java.nio.charset.StandardCharsets.UTF_8)));
                } catch (java.security.GeneralSecurityException | ClassCastException e) {
                    throw new ApiError(405, "通讯录数据错误");
                }
                return map();
            }
            case "/v1/contact/list": {
                List<Object> registered = new ArrayList<>(), others = new ArrayList<>();
                for (Object o : contacts.getOrDefault(me.id, Collections.emptyList())) {
                    Map<?, ?> c = (Map<?, ?>) o;
                    List<?> phones = c.get("phone_no") instanceof List ? (List<?>) c.get("phone_no") : Collections.emptyList();
                    User u = null;
                    for (Object phone : phones) if (u == null) u = userByPhone(String.valueOf(phone), false);
                    Map<String, Object> row = map("name", c.get("name"), "phone_no", phones, "time", 0);
                    if (u != null && u != me && !blocked(me, u)) {
                        row.put("user", user(u, me));
                        registered.add(row);
                    } else {
                        others.add(row);
                    }
                }
                return map("contact_list", others, "user_list", registered, "time", now());
            }
            // follows and fans
            case "/v1/relation/action/follow": {
                User u = other(need(f, "user_id"), me);
                if (blocked(me, u)) throw new ApiError(405, "无法关注");
                follows.put(me.id + "|" + u.id, now());
                return map();
            }
            case "/v1/relation/action/unfollow":
                follows.remove(me.id + "|" + need(f, "user_id"));
                return map();
            case "/v1/relation/action/unfans":
                follows.remove(need(f, "user_id") + "|" + me.id);
                return map();
            case "/v1/relation/list/followList":
                return page(usersOf(follows.keySet(), other(f.getOrDefault("user_id", ""), me).id + "|", me), f);
            case "/v1/relation/list/fansList": {
                String id = other(f.getOrDefault("user_id", ""), me).id;
                List<Object> list = new ArrayList<>();
                for (String key : follows.keySet()) if (key.endsWith("|" + id)) list.add(0, user(users.get(key.split("\\|")[0]), me));
                return page(list, f);
            }
            case "/v1/relation/fans/state": {
                long fans = count(follows.keySet(), "|" + me.id);
                return map("status", fans > 0, "num", fans, "total_fans_count", fans);
            }
            case "/v1/relation/list/recommendFollow": {
                List<Object> list = new ArrayList<>();
                for (User u : users.values()) {
                    if (u == me || follows.containsKey(me.id + "|" + u.id) || blocked(me, u)) continue;
                    List<Object> their = feedsOf(me, x -> x.uid.equals(u.id));
                    list.add(map("feed_count", their.size(), "total_thumb_up_count", thumbs(u), "user", user(u, me),
                            "feeds", their.subList(0, Math.min(3, their.size()))));
                }
                return list;
            }
            case "/v1/user/feed/followList":
                return scorePage(feedsOf(me, x -> follows.containsKey(me.id + "|" + x.uid)
                        || "0".equals(f.get("is_skip_owner")) && x.uid.equals(me.id)), f);
            // settings
            case "/v1/setting/message/all":
                return me.settings;
            case "/v1/setting/message/quiet": {
                String key = f.containsKey("gid") && !f.containsKey("remoteid") ? "quiet_group" : "quiet_user";
                String id = f.getOrDefault("remoteid", f.getOrDefault("gid", ""));
                @SuppressWarnings("unchecked") List<Object> quiet = (List<Object>) me.settings.get(key);
                quiet.remove(id);
                if ("1".equals(f.get("switch"))) quiet.add(id);
                return map();
            }
            case "/v1/setting/privacy/openphone": return setting(me, "open_phone_search", f);
            case "/v1/setting/privacy/opencontact": return setting(me, "open_contact_recommend", f);
            case "/v1/setting/privacy/openRecommendMe": return setting(me, "open_recommend_me", f);
            case "/v1/setting/message/feedmatch": return setting(me, "feed_match", f);
            case "/v1/setting/message/comment": return setting(me, "notice_comment", f);
            case "/v1/setting/message/like": return setting(me, "notice_like", f);
            case "/v1/setting/message/messagedetail": return setting(me, "message_hide_detail", f);
            case "/v1/setting/privacy/push": return setting(me, "push", f);
            case "/v1/setting/privacy/opencontactbefriend": return setting(me, "open_contact_befriend", f);
            case "/v1/setting/privacy/openstrangerchat": return setting(me, "open_stranger_chat", f);
            case "/v1/setting/privacy/privacyaccount": return setting(me, "privacy_account", f);
            case "/v1/setting/privacy/opentempchat":
                other(need(f, "remoteid"), me);
                return map();
            case "/v1/setting/privacy/list": {
                Map<String, Object> r = new LinkedHashMap<>();
                for (String key : Arrays.asList("message_hide_detail", "open_contact_recommend", "open_contact_befriend",
                        "open_phone_search", "open_stranger_chat", "privacy_account")) if (me.settings.containsKey(key)) r.put(key, me.settings.get(key));
                return r;
            }
            case "/v1/setting/starwidget/toggle": return setting(me, "star_widget", f);
            // feeds and moments
            case "/v4/user/feed/create": {
                Feed feed = new Feed();
                feed.id = String.valueOf(++seq);
                feed.uid = me.id;
                feed.title = f.getOrDefault("title", "");
                feed.poi = f.getOrDefault("poi", "");
                feed.labelId = f.getOrDefault("label_id", "");
                feed.moodId = f.getOrDefault("mood", "");
                feed.topicId = f.getOrDefault("topic_id", "");
                feed.privacy = Integer.parseInt(f.getOrDefault("status", "1"));
                feed.time = now();
                feed.content = content(f.getOrDefault("guids", ""));
                if (feed.title.isEmpty() && feed.content.isEmpty()) throw new ApiError(405, "内容不能为空");
                feeds.put(feed.id, feed);
                Map<String, Object> r = map("feed", feed(feed, me));
                List<Map<String, Object>> labels = labels(me, me);
                for (Map<String, Object> l : labels) if (l.get("id").equals(feed.labelId) && l.get("total_count").equals(l.get("target_count"))) {
                    r.put("operation", map("type", "dialog", "dialog", map("title", l.get("name"), "icon", l.get("icon"), "btn_text", l.get("guide_btn_text"),
                            "pass_label_count", labels.stream().filter(x -> x.get("status").equals("FINISH")).count(), "btn_goto", "viewchat://feed_publish?label_id=" + feed.labelId)));
                }
                return r;
            }
            case "/v1/user/feed/del":
                feeds.remove(ownFeed(f, me).id);
                return map();
            case "/v2/user/feed/chmod":
                ownFeed(f, me).privacy = Integer.parseInt(need(f, "status"));
                return map();
            case "/v1/user/feed/detail":
                return feed(visibleFeed(f, me), me);
            case "/v2/user/feed/like":
            case "/v3/user/feed/like": {
                Feed feed = visibleFeed(f, me);
                if (feed.likes.putIfAbsent(me.id, now()) == null && !feed.uid.equals(me.id)) {
                    notice(feed.uid, me, feed, "like", "赞了你的时刻", "");
                }
                return path.startsWith("/v3") ? map("remain_count", matchLeft(me)) : map();
            }
            case "/v2/user/feed/cancelLike":
                visibleFeed(f, me).likes.remove(me.id);
                return map();
            case "/v1/user/feed/likeList": {
                List<Object> list = new ArrayList<>();
                visibleFeed(f, me).likes.forEach((id, t) -> list.add(0, map("user", user(users.get(id), me), "timeStamp", t)));
                return page(list, f);
            }
            case "/v1/user/feed/createComment": {
                Feed feed = visibleFeed(f, me);
                String text = need(f, "content");
                String re = f.getOrDefault("re_comment_id", "");
                String reUid = feed.comments.stream().filter(c -> c.get("comment_id").equals(re))
                        .map(c -> (String) c.get("uid")).findFirst().orElse("");
                Map<String, Object> c = map("comment_id", String.valueOf(++seq), "uid", me.id, "re_uid", reUid, "content", text, "timeStamp", now());
                feed.comments.add(c);
                if (!feed.uid.equals(me.id)) notice(feed.uid, me, feed, "comment", text, (String) c.get("comment_id"));
                if (!reUid.isEmpty() && !reUid.equals(me.id) && !reUid.equals(feed.uid)) notice(reUid, me, feed, "comment", text, (String) c.get("comment_id"));
                return comment(c, me);
            }
            case "/v1/user/feed/delComment": {
                Feed feed = visibleFeed(f, me);
                String id = need(f, "comment_id");
                if (!feed.comments.removeIf(c -> c.get("comment_id").equals(id) && (c.get("uid").equals(me.id) || feed.uid.equals(me.id)))) {
                    throw new ApiError(405, "无法删除该评论");
                }
                return map();
            }
            case "/v1/activity/maker/vote": {
                Feed feed = visibleFeed(f, me);
                if (feed.uid.equals(me.id)) throw new ApiError(405, "不能给自己投票");
                if (!feed.votes.contains(me.id) && feed.votes.size() >= 100) {
                    return map("status", "VOTE_STATUS_EXCEED", "title", "投票名额已满", "sub_title", "已有 " + feed.votes.size() + " 人投票",
                            "dialog_title", "投票结果", "dialog_icon", base + "/icon/vote.png");
                }
                feed.votes.add(me.id);
                return map("status", "VOTE_STATUS_PUBLISH", "title", "投票成功", "sub_title", "已有 " + feed.votes.size() + " 人投票", "btn_text", "知道了",
                        "dialog_title", "投票结果", "dialog_icon", base + "/icon/vote.png");
            }
            case "/v1/user/feed/getMoreComment":
                return page(visibleFeed(f, me).comments.stream().map(c -> comment(c, me)).collect(Collectors.toList()), f);
            case "/v2/user/feed/user":
                return scorePage(feedsOf(me, x -> x.uid.equals(other(f.getOrDefault("user_id", ""), me).id)), f);
            case "/v2/user/feed/discoveryList":
            case "/v2/user/feed/discoveryListMore":
            case "/v2/user/feed/discoveryListRead": {
                boolean read = path.endsWith("Read");
                Map<String, Object> r = page(feedsOf(me, x -> (x.uid.equals(me.id) || friends.contains(pair(me.id, x.uid)))
                        && readFeeds.contains(me.id + "|" + x.id) == read), f);
                r.put("lv", f.getOrDefault("lv", ""));
                return r;
            }
            case "/v2/user/feed/exposure":
            case "/v3/user/feed/squareFeedExposure":
            case "/v3/user/feed/nearbyFeedExposure":
                for (String id : f.getOrDefault("feed_ids", "").split(",")) readFeeds.add(me.id + "|" + id);
                return map();
            case "/v2/user/feed/sessionFeed": {
                List<Object> unread = feedsOf(me, x -> friends.contains(pair(me.id, x.uid)) && !readFeeds.contains(me.id + "|" + x.id));
                return unread.isEmpty() ? map() : unread.get(0);
            }
            case "/v2/user/feed/guideList":
                return page(feedsOf(me, x -> x.privacy == 1 && !x.uid.equals(me.id)), f);
            case "/v2/user/feed/msgStatus": {
                List<Map<String, Object>> mine = notices.getOrDefault(me.id, new ArrayList<>());
                long unread = mine.stream().filter(n -> Boolean.FALSE.equals(n.get("read"))).count();
                Map<String, Object> last = mine.isEmpty() ? null : mine.get(0);
                return map("status", unread > 0, "num", unread, "last_msg_time", last == null ? -1 : last.get("timeStamp"), "last_msg", last);
            }
            case "/v2/user/feed/msgList": {
                List<Map<String, Object>> mine = notices.getOrDefault(me.id, new ArrayList<>());
                Map<String, Object> r = page(new ArrayList<>(mine), f);
                mine.forEach(n -> n.put("read", true));
                return r;
            }
            case "/v2/user/feed/collectList": {
                List<Object> list = new ArrayList<>();
                for (Feed x : feeds.values()) {
                    boolean commented = x.comments.stream().anyMatch(c -> c.get("uid").equals(me.id));
                    if (canSee(me, x) && (commented || x.likes.containsKey(me.id))) {
                        list.add(0, map("feed", feed(x, me), "type", commented ? 2 : 1, "timestamp", x.likes.getOrDefault(me.id, x.time)));
                    }
                }
                return page(list, f);
            }
            case "/v2/user/feed/topicFeeds":
                return map("list", feedsOf(me, x -> x.topicId.equals(f.get("topic_id"))
                        && (f.getOrDefault("user_id", "").isEmpty() || x.uid.equals(f.get("user_id")))));
            case "/v3/user/feed/squareItemList":
                return scorePage(feedsOf(me, x -> x.privacy == 1).stream().map(x -> map("theme", "FEED", "style", "HALF", "feed", x))
                        .collect(Collectors.toList()), f);
            case "/v3/user/feed/nearbyList":
                // Measured from the position the request carries (the app stores it at the same moment).
                route("/v1/user/index/updateLocation", f, files, me);
                return scorePage(feedsOf(me, x -> x.privacy == 1 && !x.uid.equals(me.id)).stream()
                        .map(x -> map("distance", distance(me, users.get((String) ((Map<?, ?>) ((Map<?, ?>) x).get("user")).get("id"))), "feed", x))
                        .collect(Collectors.toList()), f);
            case "v1/user/label/labelFeeds":
            case "/v1/user/label/labelFeeds":
                return scorePage(feedsOf(me, x -> x.labelId.equals(f.get("label_id"))
                        && (f.getOrDefault("user_id", "").isEmpty() || x.uid.equals(f.get("user_id")))), f);
            // match
            case "/v3/user/feed/topiclist":
                return map("list", ((Map<?, ?>) StubServer.data("topics.json")).get("list"), "update_time", 0);
            case "/v3/user/match/config":
                return StubServer.data("matchconfig.json");
            case "/v3/user/match/residue":
                return map("residue_degree", matchLeft(me));
            case "/v3/user/match/userlist": {
                if (matchLeft(me) <= 0) throw new ApiError(405, "今日匹配次数已用完");
                String gender = f.getOrDefault("match_gender", "0");
                List<User> pool = new ArrayList<>();
                for (User u : users.values()) {
                    if (u != me && u.token != null && !blocked(me, u) && !friends.contains(pair(me.id, u.id))
                            && ("0".equals(gender) || gender.equals(u.info.get("gender")))) pool.add(u);
                }
                if (pool.isEmpty()) throw new ApiError(405, "暂时没有匹配到合适的人");
                matchUsed.merge(me.id, 1, Integer::sum);
                User u = pool.get(random.nextInt(pool.size()));
                Map<String, Object> r = common(u, me);
                r.putAll(map("feed_list", feedsOf(me, x -> x.uid.equals(u.id)), "residue_degree", matchLeft(me)));
                return r;
            }
            case "/v3/user/match/common":
                return common(other(need(f, "remote_user_id"), me), me);
            case "/v3/user/feed/match":
                return page(feedsOf(me, x -> !x.uid.equals(me.id) && !x.topicId.isEmpty() && x.privacy == 1), f);
            case "/v3/user/feed/dislike":
            case "/v3/user/feed/quit":
                return map();
            case "/v3/user/match/del":
            case "/v3/user/match/read":
                (path.endsWith("del") ? matchDeleted : matchRead).add(me.id + "|" + need(f, "id"));
                return map();
            case "/v3/user/match/list":
            case "/v3/user/match/state":
            case "/v2/user/feed/test": {
                List<Map<String, Object>> all = matches(me);
                long unread = all.stream().filter(m -> "UNREAD".equals(m.get("type"))).count();
                if (path.endsWith("test")) return map("count", unread);
                if (path.endsWith("state")) return map("unread_count", unread, "total_count", all.size(), "last_match", all.isEmpty() ? null : all.get(0),
                        "last_match_time", all.stream().mapToLong(m -> (long) m.get("match_time")).max().orElse(-1), "recommend_item", unread == 0 ? null : all.get(0));
                Map<String, Object> r = scorePage(all, f);
                r.putAll(map("unread_count", unread, "read_count", all.size() - unread));
                return r;
            }
            // like cards
            case "/v1/user/card/list": {
                List<Object> list = new ArrayList<>();
                for (User u : users.values()) {
                    if (u == me || u.token == null || blocked(me, u) || cardLikes.containsKey(me.id + "|" + u.id)
                            || cardPassed.contains(me.id + "|" + u.id)) continue;
                    if (f.containsKey("gender") && !"0".equals(f.get("gender")) && !f.get("gender").equals(u.info.get("gender"))) continue;
                    list.add(card(u, me));
                }
                return scorePage(list, f);
            }
            case "/v1/user/card/like": {
                User u = other(need(f, "user_id"), me);
                cardLikes.put(me.id + "|" + u.id, now());
                return map();
            }
            case "/v1/user/card/dislike":
                cardPassed.add(me.id + "|" + other(need(f, "user_id"), me).id);
                return map();
            case "/v1/user/card/getLikeUsers":
            case "/v1/user/card/getBeLikedUsers": {
                boolean mine = path.endsWith("getLikeUsers");
                List<Object> list = new ArrayList<>();
                cardLikes.forEach((key, t) -> {
                    String[] ids = key.split("\\|");
                    if (ids[mine ? 0 : 1].equals(me.id)) list.add(0, map("user", user(users.get(ids[mine ? 1 : 0]), me), "time", t, "id", key));
                });
                return scorePage(list, f);
            }
            case "/v1/user/card/info":
                return card(me, me);
            // labels
            case "/v1/user/label/list": {
                // The lit labels first, the latest lit first; the others after them in their order.
                List<Map<String, Object>> list = labels(other(f.getOrDefault("user_id", ""), me), me);
                list.sort(java.util.Comparator.comparingLong(l -> l.get("status").equals("FINISH") ? -1 - (long) l.get("lighten_time") : 0));
                return map("list", list);
            }
            case "/v1/user/label/detail": {
                User u = other(f.getOrDefault("user_id", ""), me);
                for (Map<String, Object> l : labels(u, me)) if (l.get("id").equals(f.get("label_id"))) return l;
                throw new ApiError(404, "标签不存在");
            }
            case "/v1/user/label/group": {
                Map<String, Object> r = map("NONE", new ArrayList<>(), "IN_PROGRESS", new ArrayList<>(), "FINISH", new ArrayList<>());
                for (Map<String, Object> l : labels(other(f.getOrDefault("user_id", ""), me), me)) {
                    @SuppressWarnings("unchecked") List<Object> group = (List<Object>) r.get(l.get("status"));
                    group.add(l);
                }
                return r;
            }
            case "/v1/user/label/guideList": {
                // The labels the account has lit since it last asked, each once, with their guide words.
                List<Map<String, Object>> lit = new ArrayList<>();
                for (Map<String, Object> l : labels(me, me)) if (l.get("status").equals("FINISH") && me.guidedLabels.add((String) l.get("id"))) lit.add(l);
                return map("list", lit);
            }
            // uploads
            case "/v1/tool/index/uploadImg":
            case "/v1/private/upload/image":
            case "/chat/upload/image":
                return upload(f, files, "image");
            case "/v1/tool/index/uploadVideo":
            case "/chat/upload/video":
                return upload(f, files, "video");
            case "/v1/tool/index/uploadAudio":
            case "/chat/upload/audio":
                return upload(f, files, "audio");
            default:
                if (!path.startsWith("/") && !path.isEmpty()) return route("/" + path, f, files, me);
                throw new ApiError(500, "该功能暂不可用");
        }
    }

    // ---- versions ----

    String[] newestVersion;

    /** The newest version as {name, code}: the one a test set, else the app's own that the request's user agent names. */
    private String[] newest(Map<String, String> f) {
        if (newestVersion != null) return newestVersion;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\S*/(\\S+) Android/(\\d+)").matcher(f.getOrDefault("user_agent", ""));
        return m.find() ? new String[]{m.group(1), m.group(2)} : new String[]{"", "0"};
    }

    // ---- accounts ----

    private User userByPhone(String phone, boolean create) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        if (!create) return null;
        User u = new User();
        u.id = String.valueOf(++seq);
        u.oid = "k" + u.id;
        u.phone = phone;
        u.info.put("gender", "0");
        u.settings.putAll(map("message_hide_detail", false, "open_contact_recommend", true, "open_contact_befriend", true, "open_recommend_me", true,
                "open_phone_search", true, "open_stranger_chat", true, "privacy_account", false, "show_sessionlist_recommend", false,
                "show_friendlist_recommend", false, "quiet_user", new ArrayList<>(), "quiet_group", new ArrayList<>(),
                "daily_match", true, "notice_like", false, "notice_comment", true, "feed_match", true));
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> accountUser(User u) {
        u.token = token();
        return map("is_register", u.info.getOrDefault("name", "").isEmpty() ? 1 : 0, "user_info", user(u, u), "viewchat_access_token", u.token);
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
    }

    private User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    private User byOid(String oid) {
        for (User u : users.values()) if (oid.equals(u.oid) || oid.equals(u.id) || oid.equals("V" + u.id)) return u;
        return null;
    }

    private User other(String id, User me) {
        if (id == null || id.isEmpty()) return me;
        User u = users.get(id);
        if (u == null) throw new ApiError(404, "用户不存在");
        return u;
    }

    private Map<String, Object> setting(User me, String key, Map<String, String> f) {
        me.settings.put(key, "1".equals(need(f, "switch")));
        return map();
    }

    // ---- relations ----

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    private void makeFriends(String a, String b) {
        friends.add(pair(a, b));
        requests.getOrDefault(a, new LinkedHashMap<>()).remove(b);
        requests.getOrDefault(b, new LinkedHashMap<>()).remove(a);
    }

    private List<User> friendsOf(User me) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (friends.contains(pair(me.id, u.id)) && u != me) list.add(u);
        return list;
    }

    private boolean blocked(User a, User b) {
        return blocks.contains(a.id + "|" + b.id) || blocks.contains(b.id + "|" + a.id);
    }

    private List<Object> usersOf(Collection<String> keys, String prefix, User me) {
        List<Object> list = new ArrayList<>();
        for (String key : keys) if (key.startsWith(prefix)) list.add(0, user(users.get(key.substring(prefix.length())), me));
        return list;
    }

    private static long count(Collection<String> keys, String part) {
        return keys.stream().filter(k -> part.startsWith("|") ? k.endsWith(part) : k.startsWith(part)).count();
    }

    // ---- JSON shapes ----

    private Map<String, Object> user(User u, User viewer) {
        String avatar = u.info.getOrDefault("avatar", "");
        int status = u == viewer ? 0 : friends.contains(pair(u.id, viewer.id)) ? 3 : blocks.contains(viewer.id + "|" + u.id) ? 4
                : follows.containsKey(viewer.id + "|" + u.id) ? 8 : follows.containsKey(u.id + "|" + viewer.id) ? 9 : 0;
        boolean like = cardLikes.containsKey(viewer.id + "|" + u.id), liked = cardLikes.containsKey(u.id + "|" + viewer.id);
        Map<String, Object> r = map("id", u.id, "oid", u.oid, "avatar", photo(avatar, "_M.jpg"), "img_desc", imgDesc(u),
                "friend_status", status, "remark", remarks.getOrDefault(viewer.id + "|" + u.id, ""),
                "photo", map("thumbnail", photo(avatar, "_S.jpg"), "origin", photo(avatar, "_L.jpg"), "middle", photo(avatar, "_M.jpg")),
                "is_block", blocks.contains(viewer.id + "|" + u.id), "status", 0, "official", false,
                "open_chat", u.settings.get("open_stranger_chat"), "privacy_account", u.settings.get("privacy_account"),
                "birthday", u.birthday, "like_status", like && liked ? "BOTH" : like ? "LIKE" : liked ? "BE_LIKED" : "NONE");
        for (String key : PROFILE_FIELDS) if (!key.equals("oid")) r.put(key, u.info.getOrDefault(key, ""));
        return r;
    }

    private Object imgDesc(User u) {
        try {
            Object list = StubServer.parse(u.imgDesc);
            return list instanceof List ? list : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private Map<String, Object> profile(User u, User me) {
        return map("user_info", user(u, me), "follow_count", count(follows.keySet(), u.id + "|"), "fans_count", count(follows.keySet(), "|" + u.id),
                "total_thumb_up_count", thumbs(u), "total_liked_count", count(cardLikes.keySet(), u.id + "|"),
                "total_be_liked_count", count(cardLikes.keySet(), "|" + u.id), "pass_label_count", 0);
    }

    private long thumbs(User u) {
        return feeds.values().stream().filter(x -> x.uid.equals(u.id)).mapToLong(x -> x.likes.size()).sum();
    }

    private Group group(String gid) {
        Group g = groups.get(gid == null ? "" : gid);
        if (g == null) throw new ApiError(404, "群不存在");
        return g;
    }

    private Group member(Map<String, String> f, User me) {
        Group g = group(f.get("gid"));
        if (!g.members.contains(me.id)) throw new ApiError(403, "你不在该群中");
        return g;
    }

    private String groupName(Group g) {
        if (!g.name.isEmpty()) return g.name;
        return g.members.stream().limit(3).map(this::name).collect(Collectors.joining("、"));
    }

    private String name(String id) {
        return users.get(id).info.getOrDefault("name", "");
    }

    private String names(Collection<String> ids) {
        return ids.stream().map(this::name).collect(Collectors.joining("、"));
    }

    /**
     * A change of [g]'s members or name that [by] made, told through the IM relay as the app's server does: a notice in the
     * group's chat with its arg1 (20001 renamed, 20002 joined, 20004 left; 30006 to those moved out) and text, to [to].
     */
    private void groupNotice(Group g, User by, Collection<String> to, int arg1, String text) {
        if (imListener != null) imListener.accept(map("type", "group", "from", by.id, "chat_id", g.gid, "to", new ArrayList<>(to), "arg1", arg1, "text", text));
    }

    private Map<String, Object> group(Group g, User me) {
        return map("gid", g.gid, "gname", groupName(g), "avatar", photo(g.avatar, "_M.jpg"), "member_count", g.members.size(),
                "owner", user(users.get(g.owner), me), "memberList", g.members.stream().map(id -> user(users.get(id), me)).collect(Collectors.toList()),
                "remark_list", g.remarks, "member_ids", new ArrayList<>(g.members), "code", g.code, "invite_toggle", g.inviteToggle);
    }

    private Map<String, Object> gif(String guid) {
        Map<String, Object> up = uploads.get(guid);
        return map("id", guid, "group_id", "custom", "name", "", "url", up.get("url"), "thumbnail_url", up.get("icon"), "status", 0);
    }

    /** What [u] and [me] share: the same city, school, company or job, and the labels both lit. */
    private Map<String, Object> common(User u, User me) {
        List<String> common = new ArrayList<>();
        for (String key : Arrays.asList("city", "school", "company", "job")) {
            String v = u.info.getOrDefault(key, "");
            if (!v.isEmpty() && v.equals(me.info.get(key))) common.add(v);
        }
        return map("user_info", user(u, me), "common_point", common, "user_labels",
                labels(u, me).stream().filter(l -> Boolean.TRUE.equals(l.get("common_label"))).collect(Collectors.toList()));
    }

    private Map<String, Object> card(User u, User me) {
        List<Object> cardFeeds = new ArrayList<>();
        for (Object o : feedsOf(me, x -> x.uid.equals(u.id) && !x.content.isEmpty())) {
            Map<?, ?> feed = (Map<?, ?>) o;
            Map<?, ?> first = (Map<?, ?>) ((List<?>) feed.get("content")).get(0);
            cardFeeds.add(map("type", first.get("type"), "icon", first.get("icon"), "url", first.get("url"), "feed_id", feed.get("feed_id")));
        }
        return map("type", "USER", "user", user(u, me), "distance", distance(me, u), "last_active_time", u.lastActive,
                "feeds", cardFeeds, "like_count", count(cardLikes.keySet(), "|" + u.id), "labels", new ArrayList<>());
    }

    private String distance(User a, User b) {
        if (b == null || a.lat == 0 && a.lng == 0 || b.lat == 0 && b.lng == 0) return "";
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        double km = 12742 * Math.asin(Math.sqrt(h));
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    private List<Map<String, Object>> labels(User u, User viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<?>) ((Map<?, ?>) StubServer.data("labels.json")).get("list")) {
            Map<?, ?> l = (Map<?, ?>) o;
            String id = String.valueOf(l.get("id"));
            int target = ((Number) l.get("target_count")).intValue();
            List<Feed> own = feeds.values().stream().filter(x -> x.uid.equals(u.id) && x.labelId.equals(id)).collect(Collectors.toList());
            List<String> covers = own.stream().filter(x -> !x.content.isEmpty())
                    .map(x -> String.valueOf(((Map<?, ?>) x.content.get(0)).get("icon"))).collect(Collectors.toList());
            list.add(map("id", id, "icon", withBase(l.get("icon")), "name", l.get("name"), "pass_count", Math.min(own.size(), target),
                    "target_count", target, "total_count", own.size(), "covers", covers,
                    "status", own.isEmpty() ? "NONE" : own.size() >= target ? "FINISH" : "IN_PROGRESS",
                    "lighten_time", own.size() >= target ? own.get(target - 1).time : 0,
                    "lighten_condition", l.get("lighten_condition"), "condition_title", l.get("condition_title"),
                    "guide_title", l.get("guide_title"), "guide_text", l.get("guide_text"), "guide_btn_text", l.get("guide_btn_text"),
                    "common_label", u != viewer && feeds.values().stream().anyMatch(x -> x.uid.equals(viewer.id) && x.labelId.equals(id))));
        }
        return list;
    }

    // ---- feeds ----

    private List<Object> content(String guids) {
        List<Object> list = new ArrayList<>();
        if (guids.isEmpty()) return list;
        Object parsed = StubServer.parse(guids.startsWith("[") ? guids : "[" + Arrays.stream(guids.split(","))
                .map(g -> "{\"guid\":\"" + g.trim() + "\"}").collect(Collectors.joining(",")) + "]");
        for (Object o : (List<?>) parsed) {
            Map<?, ?> item = (Map<?, ?>) o;
            Map<String, Object> stored = uploads.get(String.valueOf(item.get("guid")));
            if (stored == null) throw new ApiError(405, "媒体文件不存在");
            String type = item.get("type") != null ? String.valueOf(item.get("type")) : (String) stored.get("type");
            list.add(map("icon", stored.get("icon"), "type", type, "url", stored.getOrDefault("video_url", stored.get("url")),
                    "width", number(item.get("width")), "height", number(item.get("height"))));
        }
        return list;
    }

    private static Object number(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : null;
    }

    private boolean canSee(User viewer, Feed x) {
        User author = users.get(x.uid);
        if (author == null) return false;
        if (author == viewer) return true;
        return !blocked(viewer, author) && (x.privacy == 1 || x.privacy == 2 && friends.contains(pair(viewer.id, author.id)));
    }

    private List<Object> feedsOf(User viewer, java.util.function.Predicate<Feed> which) {
        List<Object> list = new ArrayList<>();
        for (Feed x : feeds.values()) if (canSee(viewer, x) && which.test(x)) list.add(0, feed(x, viewer));
        return list;
    }

    private Feed visibleFeed(Map<String, String> f, User me) {
        Feed x = feeds.get(need(f, "feed_id"));
        if (x == null) throw new ApiError(421, "该时刻已被删除");
        if (!canSee(me, x)) throw new ApiError(420, "该时刻不可见");
        return x;
    }

    private Feed ownFeed(Map<String, String> f, User me) {
        Feed x = visibleFeed(f, me);
        if (!x.uid.equals(me.id)) throw new ApiError(403, "只能修改自己的时刻");
        return x;
    }

    private Map<String, Object> feed(Feed x, User viewer) {
        List<Object> likeUsers = new ArrayList<>();
        x.likes.forEach((id, t) -> likeUsers.add(0, map("user", user(users.get(id), viewer), "timeStamp", t)));
        Object topic = null, mood = null;
        for (Object t : (List<?>) ((Map<?, ?>) StubServer.data("topics.json")).get("list")) if (x.topicId.equals(((Map<?, ?>) t).get("id"))) topic = t;
        for (Object m : (List<?>) ((Map<?, ?>) withBase(StubServer.data("mood.json"))).get("list")) if (x.moodId.equals(((Map<?, ?>) m).get("id"))) mood = m;
        Object label = null;
        for (Map<String, Object> l : labels(users.get(x.uid), viewer)) if (l.get("id").equals(x.labelId)) label = l;
        return map("feed_id", x.id, "user", user(users.get(x.uid), viewer), "timeStamp", x.time, "title", x.title, "content", x.content,
                "like_count", x.likes.size(), "poi", x.poi, "mood_id", x.moodId, "mood", mood, "like_status", x.likes.containsKey(viewer.id) ? 1 : 0,
                "status", x.privacy, "privacy", x.privacy, "topic_id", x.topicId, "topic", topic == null ? map() : topic, "like_users", likeUsers,
                "comment_count", x.comments.size(), "label", label, "label_match", -1);
    }

    private Map<String, Object> comment(Map<String, Object> c, User viewer) {
        String re = (String) c.get("re_uid");
        return map("comment_id", c.get("comment_id"), "content", c.get("content"), "timeStamp", c.get("timeStamp"),
                "user", user(users.get((String) c.get("uid")), viewer), "re_user", re.isEmpty() ? null : user(users.get(re), viewer));
    }

    private void notice(String to, User from, Feed x, String type, String text, String commentId) {
        String icon = x.content.isEmpty() ? "" : String.valueOf(((Map<?, ?>) x.content.get(0)).get("icon"));
        notices.computeIfAbsent(to, k -> new ArrayList<>()).add(0, map("msg_id", String.valueOf(++seq), "content", text, "rich_content", text, "icon", icon,
                "feed_id", x.id, "re_comment_id", commentId, "timeStamp", now(), "user", user(from, users.get(to)), "feed_status", 1,
                "msg_type", type, "read", false));
    }

    /** What a moment's match goes by: its topic, else its label (as the app's logs take it). */
    private static String topicOf(Feed x) {
        return x.topicId.isEmpty() ? x.labelId : x.topicId;
    }

    /** [me]'s feed matches: a moment of mine and one of theirs on the same topic (else label), one of which the other liked; unread first. */
    private List<Map<String, Object>> matches(User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Feed mine : feeds.values()) {
            for (Feed theirs : feeds.values()) {
                String id = mine.id + "-" + theirs.id;
                Long liked = theirs.likes.get(me.id), likedBack = mine.likes.get(theirs.uid);
                if (!mine.uid.equals(me.id) || topicOf(mine).isEmpty() || theirs.uid.equals(me.id) || !topicOf(theirs).equals(topicOf(mine))
                        || !canSee(me, theirs) || matchDeleted.contains(me.id + "|" + id) || liked == null && likedBack == null) continue;
                list.add(0, map("id", id, "feed_a", feed(mine, me), "feed_b", feed(theirs, me), "score", (liked == null ? 0 : 50) + (likedBack == null ? 0 : 50),
                        "match_time", Math.max(liked == null ? 0 : liked, likedBack == null ? 0 : likedBack), "type", matchRead.contains(me.id + "|" + id) ? "READ" : "UNREAD"));
            }
        }
        list.sort(java.util.Comparator.comparing(m -> "READ".equals(m.get("type"))));
        return list;
    }

    private int matchLeft(User me) {
        return Math.max(0, 5 - matchUsed.getOrDefault(me.id, 0));
    }

    // ---- uploads ----

    private Map<String, Object> upload(Map<String, String> f, Map<String, Blob> files, String kind) {
        Blob part = files.isEmpty() ? null : files.values().iterator().next();
        if (part == null) throw new ApiError(405, "没有文件");
        String guid = f.getOrDefault("guid", "");
        long length = Long.parseLong(f.getOrDefault("length", "0")), offset = Long.parseLong(f.getOrDefault("offset", "0"));
        boolean block = !guid.isEmpty();
        if (!block) guid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        guid = guid.replaceAll("[^A-Za-z0-9]", "");
        Blob blob = blobs.get(guid);
        if (blob == null || offset == 0) blob = new Blob(part.type, new byte[0]);
        if (offset != blob.bytes.length) throw new ApiError(405, "分片位置错误");
        byte[] joined = Arrays.copyOf(blob.bytes, blob.bytes.length + part.bytes.length);
        System.arraycopy(part.bytes, 0, joined, blob.bytes.length, part.bytes.length);
        blob.bytes = joined;
        blobs.put(guid, blob);
        if (!block) length = joined.length;
        boolean done = joined.length >= length;
        String dir = "/" + kind + "/" + guid.substring(0, 2) + "/" + guid.substring(2, 4) + "/" + guid;
        String url = done ? base + dir + (kind.equals("image") ? "_L.jpg" : kind.equals("video") ? ".mp4" : ".aac") : "";
        String icon = done ? base + dir + (kind.equals("audio") ? ".aac" : "_S.jpg") : "";
        Map<String, Object> r = map("guid", guid, "url", url, "icon", icon, "thumbnail", icon, "type", kind,
                "length", length, "offset", (long) joined.length);
        if (kind.equals("video")) {
            r.put("video_url", url);
            r.put("url", icon);
        }
        if (kind.equals("audio")) r.put("audio_url", url);
        if (done) uploads.put(guid, r);
        return r;
    }

    private String photo(String guid, String suffix) {
        if (guid.isEmpty() || guid.contains("/")) return guid;
        return guid.length() < 4 ? "" : base + "/image/" + guid.substring(0, 2) + "/" + guid.substring(2, 4) + "/" + guid + suffix;
    }

    // ---- helpers ----

    private Object withBase(Object o) {
        if (o instanceof String) return ((String) o).replace("{base}", base);
        if (o instanceof Map) {
            Map<String, Object> r = new LinkedHashMap<>();
            ((Map<?, ?>) o).forEach((k, v) -> r.put(String.valueOf(k), withBase(v)));
            return r;
        }
        if (o instanceof List) return ((List<?>) o).stream().map(this::withBase).collect(Collectors.toList());
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).longValue();
        return o;
    }

    /** The share sheet's platforms for [type] from the data file, each linking to [code]'s page on the stand-in. */
    @SuppressWarnings("unchecked")
    private Object platforms(String type, String code) {
        Map<?, ?> all = (Map<?, ?>) StubServer.data("share.json");
        List<Object> list = (List<Object>) withBase(all.containsKey(type) ? all.get(type) : all.get("default"));
        for (Object p : list) ((Map<String, Object>) p).put("link_url", ((Map<?, ?>) p).get("link_url") + code);
        return list;
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> f) {
        int index = Integer.parseInt(f.getOrDefault("index", "0"));
        int count = Integer.parseInt(f.getOrDefault("count", "20"));
        if (count <= 0) count = 20;
        List<?> part = all.subList(Math.min(index, all.size()), Math.min(index + count, all.size()));
        return map("list", new ArrayList<>(part), "index", index, "count", count, "len", part.size(),
                "remain", index + count < all.size() ? 1 : 0, "total", all.size());
    }

    private static Map<String, Object> scorePage(List<?> all, Map<String, String> f) {
        String score = f.getOrDefault("score", "");
        Map<String, String> g = new LinkedHashMap<>(f);
        g.put("index", score.matches("\\d+") ? score : "0");
        Map<String, Object> r = page(all, g);
        r.put("score", String.valueOf((int) r.get("index") + (int) r.get("len")));
        return r;
    }

    private static String need(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null || v.isEmpty()) throw new ApiError(405, "缺少参数 " + key);
        return v;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
}
