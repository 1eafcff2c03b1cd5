// Stand-in for the Google Play services class of the same name, written for this project.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
