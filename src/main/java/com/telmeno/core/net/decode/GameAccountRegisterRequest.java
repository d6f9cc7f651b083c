package com.telmeno.core.net.decode;

public class GameAccountRegisterRequest {
    private String idcard;
    private String password;
    private String realname;
    private String userName;

    public GameAccountRegisterRequest() {

    }

    public String getIdcard() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
        return idcard;
    }

    public String getPassword() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
        return password;
    }

    public String getRealname() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
        return realname;
    }

    public String getUserName() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
        return userName;
    }

    public void setIdcard(String idcard) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.idcard = idcard;
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
    }

    public void setPassword(String password) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.password = password;
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"ms)");}
    }

    public void setRealname(String realname) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.realname = realname;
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
