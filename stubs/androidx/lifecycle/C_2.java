// Stand-in for the lifecycle library's observer interface: receives each value posted to what it observes.
package androidx.lifecycle;

public interface C_2 {
    void n(Object value);
}
