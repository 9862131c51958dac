package org.cocos2dx.javascript.service;

import com.crashlytics.android.a_2;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsService extends SDKClass {

    /**
     * 设置自定义Int类型字段
     * @param key - 字段key
     * @param value - 字段值*/
    public void setInt(String key, int value) {
        a_2.a(key, value);
    }

    /**
     * 设置自定义Bool类型字段
     * @param key - 字段key
     * @param value - 字段值*/
    public void setBool(String key, boolean value) {
        a_2.a(key, value);
    }

    /**
     * 设置自定义Float类型字段
     * @param key - 字段key
     * @param value - 字段值*/
    public void setFloat(String key, float value) {
        a_2.a(key, value);
    }

    /**
     * 设置自定义String类型字段
     * @param key - 字段key
     * @param value - 字段值*/
    public void setString(String key, String value) {
        a_2.a(key, value);
    }

    /**
     * 设置用户ID
     * @param userId - 用户ID*/
    public void setUserId(String userId) {
        a_2.b(userId);
    }

    /**
     * 上报日志
     * @param log - 日志内容*/
    public void reportLog(String log) {
        a_2.a(log);
    }

    /**
     * 上报Exception
     * @param e - Exception对象*/
    public void reportException(Exception e) {
        a_2.a(e);
    }

    /**
     * 上报JS Exception
     * @param location - 错误位置
     * @param message - 错误message
     * @param stacks - 错误调用堆栈(换行分割的字符串)*/
    public void reportJSException(String location, String message, String stacks) {
        String[] tokens = stacks.split("\n");
        List<StackTraceElement> traces = new ArrayList<>();

        for (String token: tokens) {
            StackTraceElement element = new StackTraceElement("javascript", "null", token, 0);
            traces.add(element);
        }

        // The location and message are carried only in the Throwable message.
        Throwable throwable = new Throwable("javascript error  location:" + location + " message:" + message);
        throwable.setStackTrace(traces.toArray(new StackTraceElement[traces.size()]));

        a_2.a(throwable);
    }

    public void testCrash() {
        a_2.s().q();
    }
}
