// Stand-in for Adobe Mobile SDK's InvalidInitException (the SDK is not served).
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
}
