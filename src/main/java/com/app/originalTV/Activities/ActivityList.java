/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.app.originalTV.Activities;

public class ActivityList {
}
