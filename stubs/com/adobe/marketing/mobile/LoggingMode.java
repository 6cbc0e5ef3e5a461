// Stand-in for Adobe Mobile SDK's LoggingMode (the SDK is not served).
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR
}
