/*
 * Holds integer identifiers for array resources, one public constant per array; the class is only
 * fixed numbers and carries no logic.
 */
package unnamed;

public final class ArrayRes {
    public static final int crm_entries = 0x7f0a0002;

    public static final int crm_values = 0x7f0a0003;

    public static final int push__topic_arns = 0x7f0a0004;

    public static final int push__topic_langs = 0x7f0a0005;

    public static final int tls_directions_entries = 0x7f0a0000;

    public static final int tls_directions_values = 0x7f0a0006;

    public static final int vpn_types = 0x7f0a0001;
}
