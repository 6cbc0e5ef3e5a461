// Stand-in for MPAndroidChart's Legend (the library is not served): the app only switches it off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
