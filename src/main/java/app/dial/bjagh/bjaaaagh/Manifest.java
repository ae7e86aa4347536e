/*
 * Holds one permission name string as a constant under a nested permission class.
 */
package app.dial.bjagh.bjaaaagh;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ice.graan.horr.permission.C2D_MESSAGE";
    }
}
