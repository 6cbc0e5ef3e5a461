// Stand-in for Adobe Mobile SDK's AdobeCallback (the SDK is not served): a one-method callback.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
