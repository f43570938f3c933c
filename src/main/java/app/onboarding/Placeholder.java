/*
 * Declares an empty final class with no fields or methods.
 */
package app.onboarding;

public final class Placeholder {}
