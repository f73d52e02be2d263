/*
 * A single-value enum whose only category is CrashReport.
 */
package reporting;

/** Category of a crash event posted on the bus. */
public enum CrashType {
    CrashReport
}
