package com.taldabex.baselib.bus.event.base;

/**
 * Event posted on the EventBus: a code (for example 256 = a change other pages react to) and its data.
 */
public class MsgEvent<T> {

    private final int code;
    private final T data;

    public MsgEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
