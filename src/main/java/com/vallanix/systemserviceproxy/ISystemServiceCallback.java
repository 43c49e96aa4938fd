package com.vallanix.systemserviceproxy;

/**
 * Callback that the library's caller hands to SystemServiceManager.registSystemServiceCallback
 * and unregistSystemServiceCallback.
 */
public interface ISystemServiceCallback {
}
