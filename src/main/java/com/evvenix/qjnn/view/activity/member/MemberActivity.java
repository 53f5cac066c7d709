/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.evvenix.qjnn.view.activity.member;

public class MemberActivity {
}
