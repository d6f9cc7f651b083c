package com.telmeno.core.net.decode;

public class GameAccountLoginRequest {
    private String userName;
    private String password;
    private String token;

    public GameAccountLoginRequest() {

    }

    public GameAccountLoginRequest(String userName, String password, String token) {
        this.userName = userName;
        this.password = password;
        this.token = token;
    }

    public String getPassword() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
        return password;
    }

    public String getToken() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
        return token;
    }

    public String getUserName() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
        return userName;
    }

    public void setPassword(String password) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.password = password;
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
    }

    public void setToken(String token) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.token = token;
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
    }

    public void setUserName(String userName) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.userName = userName;
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
    }
}
