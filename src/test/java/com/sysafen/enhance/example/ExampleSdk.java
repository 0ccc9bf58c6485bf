/*
 * A minimal connector with fixed identity strings that enables itself and asks Sdk to hold
 * initialization until the waterfall config arrives. Its init hook reports ready at once, so the
 * app gets sdkOnReady as soon as a valid config is received.
 */
package com.sysafen.enhance.example;

import com.sysafen.enhance.sdks.implementation.core.Sdk;

import java.util.HashMap;

/**
 * Example connector: initializes once its waterfall config has arrived, then reports ready.
 */
public class ExampleSdk extends Sdk {

    @Override
    public String getSdkType() {
        return "example";
    }

    @Override
    public String getSdkId() {
        return "example_sdk";
    }

    @Override
    public String getSdkVersion() {
        return "1.0";
    }

    @Override
    public String getSdkName() {
        return "Example";
    }

    @Override
    public boolean autoEnable() {
        return true;
    }

    @Override
    public boolean requiresWaterfallSdkConfigToInit() {
        return true;
    }

    @Override
    protected void initializeSdkImpl() {
        this.onSdkReady();
    }

    @Override
    protected void onSdkConfigurationChanged(HashMap<String, String> sdkConfiguration) {
        System.out.println("ExampleSdk configuration changed: " + sdkConfiguration);
    }
}
