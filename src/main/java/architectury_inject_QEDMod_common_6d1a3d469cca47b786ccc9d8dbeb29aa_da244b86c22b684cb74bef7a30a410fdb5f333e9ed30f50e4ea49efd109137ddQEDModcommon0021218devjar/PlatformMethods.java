/*
 * Always reports "fabric" as the current target; it takes no input and keeps no state.
 */
package architectury_inject_QEDMod_common_6d1a3d469cca47b786ccc9d8dbeb29aa_da244b86c22b684cb74bef7a30a410fdb5f333e9ed30f50e4ea49efd109137ddQEDModcommon0021218devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
