// Stand-in for the analytics SDK's @SensorsDataInstrumented: marks a click handler that tracks its clicks itself.
package com.sensorsdata.analytics.android.sdk;

public @interface SensorsDataInstrumented {
}
