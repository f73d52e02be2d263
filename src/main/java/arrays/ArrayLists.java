package arrays;

import java.util.Arrays;
import java.util.List;

public final class ArrayLists {
    private ArrayLists() {
    }

    public static List<Object> asList(Object[] array) {
        return Arrays.asList(array);
    }
}
