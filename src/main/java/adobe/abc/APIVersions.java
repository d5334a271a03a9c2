package adobe.abc;

/**
 * The API versions of the runtime's releases, in release order: a later release has the larger
 * number. VM_INTERNAL is above them all and stands for no limit.
 */
public class APIVersions {
	public static final int kApiVersion_AIR_1_0 = 0;
	public static final int kApiVersion_AIR_1_5 = 1;
	public static final int kApiVersion_AIR_1_5_1 = 2;
	public static final int kApiVersion_AIR_1_5_2 = 3;
	public static final int kApiVersion_AIR_2_0 = 4;
	public static final int kApiVersion_AIR_2_5 = 5;
	public static final int kApiVersion_AIR_2_6 = 6;
	public static final int kApiVersion_AIR_2_7 = 7;
	public static final int kApiVersion_AIR_3_0 = 8;
	public static final int kApiVersion_AIR_3_1 = 9;
	public static final int kApiVersion_VM_INTERNAL = 10;
}
