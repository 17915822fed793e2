// Stand-in for the Adobe AIR native-extension API (com.adobe.fre, shipped only with the AIR SDK).
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
}
