package com.telmeno.core.net.decode;

import androidx.annotation.NonNull;

import com.branevan.sdkdemo.AppIdPlaceholders;

/**
 * 防沉迷账户登录返回体
 */
public class GameAccountLoginResponse {
    private String deviceId;
    private int isAdult;
    private float juvenilesPlayGameMaxHour;
    private String token;
    public GameAccountLoginResponse() {
    }

    public String getDeviceId() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
        return deviceId;
    }

    public boolean getIsAdult() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
        return isAdult == 1;
    }

    public float getJuvenilesPlayGameMaxHour() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
        return juvenilesPlayGameMaxHour;
    }

    public String getToken() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
        return token;
    }

    public void setDeviceId(String deviceId) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.deviceId = deviceId;
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
    }

    public void setIsAdult(int isAdult) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.isAdult = isAdult;
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
    }

    public void setJuvenilesPlayGameMaxHour(float juvenilesPlayGameMaxHour) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
    }

    public void setToken(String token) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.token = token;
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
    }

    @NonNull
    @Override
    public String toString() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
        return GameAccountLoginResponse.class.getSimpleName()+AppIdPlaceholders.replaceApplicationId("")+deviceId+AppIdPlaceholders.replaceApplicationId("")+juvenilesPlayGameMaxHour+AppIdPlaceholders.replaceApplicationId("")+token;
    }
}
