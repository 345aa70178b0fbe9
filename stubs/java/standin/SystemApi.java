// Back-end stand-in, system area: login, the menu tree and permissions, system parameters, password change,
// app version (API and the version file http://www.posvendor.example:26666/app/posapp/updateVer.json).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SystemApi implements Area {

    private Backend backend;

    @Override
    public void install(Backend b) {
        backend = b;
        b.endpoint("system.mlogin", "login", this::login);
        b.endpoint("system.Mlogin", "getAppTypeMenu", this::appTypeMenu);
        b.endpoint("system.Mlogin", "getmenu", this::userMenu);
        b.endpoint("system.Mlogin", "getAppVersion", this::appVersion);
        b.endpoint("system.muser", "modifypwd", this::modifyPwd);
        b.endpoint("syspara.msz", "getsyspara", this::sysPara);
        b.path("www.posvendor.example", "/app/posapp/updateVer.json", call -> call.sendJson(versions("7")));
    }

    /** pds: code (企业号), gh, pwd, clientid. */
    private Object login(Request req) {
        String code = req.get("code").trim();
        String gh = req.get("gh").trim();
        String pwd = req.get("pwd");
        if (code.isEmpty() || gh.isEmpty() || pwd.isEmpty()) throw new ApiError("请输入企业号、工号和密码");
        JsonObject tenant = req.store().tenantByCode(code);
        if (tenant == null || Json.str(tenant, "status").equals("0")) throw new ApiError("企业号不存在");
        String sysid = Json.str(tenant, "id");
        Db db = req.store().tenant(sysid);
        JsonObject user = db.first("sys_user", Json.eq("gh", gh));
        if (user == null) throw new ApiError("工号不存在");
        if (!pwd.equals(Json.str(user, "pwd"))) throw new ApiError("密码错误");
        if (Json.str(user, "status").equals("0")) throw new ApiError("该账号已停用");

        String userId = Json.str(user, "id");
        String logid = backend.newLogid(sysid, userId);
        String now = Store.now();
        db.updateById("sys_user", userId, u -> u.addProperty("lastlogin", now));
        JsonObject device = device(db, req.get("clientid"));

        JsonObject customer = db.first("base_customer", Json.eq("isdefault", "1"));
        JsonObject rule = db.first("pos_rule", r -> true);
        JsonObject result = new JsonObject();
        result.add("user", Json.obj("id", userId, "gh", Json.str(user, "gh"), "cname", Json.str(user, "cname"),
                "zkl", Json.str(user, "zkl"), "logid", logid, "market", Json.str(user, "market"), "roleid", Json.str(user, "roleid")));
        result.add("sys", Json.obj("id", sysid, "code", code, "name", Json.str(tenant, "name"),
                "program_qrcode", Json.str(tenant, "program_qrcode")));
        result.add("pos", Json.obj("syjh", Json.str(device, "syjh"), "clientid", Json.str(device, "clientid")));
        result.add("customer", Json.obj("id", Json.str(customer, "id"), "cname", Json.str(customer, "name")));
        result.add("pos_rule", Json.pick(rule == null ? new JsonObject() : rule,
                "th", "cyxp", "ckxp", "scsp", "sylx", "gd", "szsyj", "fjzkqx"));
        return result;
    }

    /** The till number (收银机号) of a device; a device seen for the first time gets the next one. */
    private JsonObject device(Db db, String clientid) {
        return db.tx(d -> {
            JsonObject dev = d.first("pos_device", Json.eq("clientid", clientid));
            if (dev != null) {
                d.updateById("pos_device", Json.str(dev, "id"), r -> r.addProperty("lastlogin", Store.now()));
                return dev;
            }
            String syjh = String.format("%02d", d.all("pos_device").size() + 1);
            return d.insert("pos_device", Json.obj("clientid", clientid, "syjh", syjh, "lastlogin", Store.now()));
        });
    }

    private static final String[] MENU_FIELDS = {"id", "code", "cname", "upcode", "level", "sort", "img", "sub"};

    private static String appType(Request req) {
        String t = req.get("appType");
        return t.isEmpty() ? "7" : t;
    }

    /** The whole menu tree of an app type (MenuFLModel rows). */
    private Object appTypeMenu(Request req) {
        req.tenant();
        JsonArray out = new JsonArray();
        for (JsonObject m : req.store().global().find("sys_menu", Json.eq("apptype", appType(req)))) {
            out.add(Json.pick(m, MENU_FIELDS));
        }
        return out;
    }

    /** The menus the user may open (QXMenuModel rows): all for the role's "all", else the role's codes. */
    private Object userMenu(Request req) {
        JsonObject user = req.requireUser();
        JsonObject role = req.db().get("sys_role", Json.str(user, "roleid"));
        String menus = Json.str(role, "menus");
        Set<String> codes = new HashSet<>(Arrays.asList(menus.split(",")));
        JsonArray out = new JsonArray();
        for (JsonObject m : req.store().global().find("sys_menu", Json.eq("apptype", appType(req)))) {
            if (menus.equals("all") || codes.contains(Json.str(m, "code"))) out.add(Json.pick(m, MENU_FIELDS));
        }
        return out;
    }

    /** The app versions of a type, newest first. */
    private JsonArray versions(String appType) {
        List<JsonObject> rows = new ArrayList<>(backend.store().global().find("app_version", Json.eq("apptype", appType)));
        rows.sort(Comparator.comparingDouble((JsonObject r) -> Json.dbl(r, "fileversion")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(Json.pick(r, "fileversion", "filename", "memo", "optdt"));
        return out;
    }

    private Object appVersion(Request req) {
        JsonArray v = versions(appType(req));
        if (v.size() == 0) throw new ApiError("没有版本信息");
        JsonObject newest = v.get(0).getAsJsonObject();
        newest.addProperty("url", "http://www.posvendor.example:26666/app/posapp/" + Json.str(newest, "filename"));
        return newest;
    }

    /** pds: oldpwd, newpwd1, newpwd2. */
    private Object modifyPwd(Request req) {
        JsonObject user = req.requireUser();
        String oldPwd = req.get("oldpwd");
        String new1 = req.get("newpwd1");
        String new2 = req.get("newpwd2");
        if (!oldPwd.equals(Json.str(user, "pwd"))) throw new ApiError("原密码错误");
        if (new1.isEmpty()) throw new ApiError("新密码不能为空");
        if (!new1.equals(new2)) throw new ApiError("两次输入的新密码不一致");
        req.db().updateById("sys_user", Json.str(user, "id"), u -> u.addProperty("pwd", new1));
        return "";
    }

    /** pds.type: lsxssz (wscl), tmsz (scale barcode: tmgs, bzf, xsd, slxsd), xpsz (receipt texts and QR image). */
    private Object sysPara(Request req) {
        String type = req.get("type");
        JsonObject row = req.db().first("sys_para", Json.eq("type", type));
        if (row == null) throw new ApiError("系统参数不存在:" + type);
        row.remove("memo");
        return row;
    }
}
