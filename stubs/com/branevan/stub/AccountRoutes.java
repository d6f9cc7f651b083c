/*
 * STAND-IN for the game server's account service (part of GameServerStub): account login,
 * registration and re-login. Accounts live in memory while the stand-in runs.
 */
package com.branevan.stub;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AccountRoutes {
    /** The most a minor may play on a holiday, in hours. */
    private static final float MINOR_MAX_HOURS = 3;

    private static final class Account {
        String password;
        String realName;
        String idCard;
        String deviceId;
        boolean adult;
        String token;
    }

    private AccountRoutes() {
    }

    static void install(GameServerStub server) {
        Map<String, Account> accounts = new ConcurrentHashMap<>();
        server.route("/account/register", request -> {
            String name = request.getString("userName");
            String password = request.getString("password");
            String idCard = request.getString("idcard");
            if (isEmpty(name) || isEmpty(password) || isEmpty(request.getString("realname")) || isEmpty(idCard)) {
                return GameServerStub.fail(1000, "注册信息不完整");
            }
            Account known = accounts.get(name);
            if (known != null && !known.password.equals(password)) {
                return GameServerStub.fail(1002, "账号已存在");
            }
            Account account = new Account();
            try {
                LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                account.adult = !birth.plusYears(18).isAfter(LocalDate.now());
            } catch (DateTimeParseException | IndexOutOfBoundsException e) {
                return GameServerStub.fail(1004, "身份证号码有误");
            }
            account.password = password;
            account.realName = request.getString("realname");
            account.idCard = idCard;
            account.deviceId = "dev-" + (accounts.size() + 1);
            accounts.put(name, account);
            return GameServerStub.ok(new JSONObject().fluentPut("userName", name));
        });
        server.route("/account/login", request -> {
            Account account = accounts.get(String.valueOf(request.getString("userName")));
            if (account == null || !account.password.equals(request.getString("password"))) {
                return GameServerStub.fail(1001, "账号或密码错误");
            }
            return loginAnswer(account);
        });
        server.route("/account/relogin", request -> {
            Account account = accounts.get(String.valueOf(request.getString("userName")));
            if (account == null || account.token == null || !account.token.equals(request.getString("token"))) {
                return GameServerStub.fail(1003, "登录已失效，请重新登录");
            }
            return loginAnswer(account);
        });
    }

    private static JSONObject loginAnswer(Account account) {
        account.token = UUID.randomUUID().toString();
        return GameServerStub.ok(new JSONObject()
                .fluentPut("deviceId", account.deviceId)
                .fluentPut("isAdult", account.adult ? 1 : 0)
                .fluentPut("juvenilesPlayGameMaxHour", MINOR_MAX_HOURS)
                .fluentPut("token", account.token));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
