package com.daltator.logistics.bean;

/**
 * A home screen entry: its label and drawable id.
 */
public class FunctionPartBean {

    private String functionName;
    private int functionIcon;

    public FunctionPartBean(String functionName, int functionIcon) {
        this.functionName = functionName;
        this.functionIcon = functionIcon;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getFunctionIcon() {
        return functionIcon;
    }
}
