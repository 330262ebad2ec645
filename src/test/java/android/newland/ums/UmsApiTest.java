/*
 * Tests UmsApi against Robolectric shadows of the device-policy, keyguard, package and activity
 * services, and against the host's own /proc and /sys files. JUnit builds a fresh instance per
 * test, so each test gets new fields, sets any shadow state a call needs, calls the API, then
 * checks both the return value and the effect left on the shadowed service. The port, mount and
 * SELinux tests compare against whatever the machine running them actually has.
 */
package android.newland.ums;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class UmsApiTest
{
	private final Application mContext = RuntimeEnvironment.getApplication();
	private final UmsApi mApi = new UmsApi(mContext);
	private final DevicePolicyManager mPolicy = mContext.getSystemService(DevicePolicyManager.class);
	private final ComponentName mAdmin = new ComponentName(mContext, "Admin");

	/**
	 * Builds a process entry where only name and uid differ between calls, since uid is what
	 * getProcessList filters on here.
	 */
	private static ActivityManager.RunningAppProcessInfo process(String name, int uid)
	{
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, 1, null);
		info.uid = uid;
		return info;
	}

	@Test
	public void restoreFactoryWipesTheDevice()
	{
		assertTrue(mApi.restoreFactory());
		assertEquals(1, shadowOf(mPolicy).getWipeCalledTimes());
	}

	@Test
	public void lockKeepsTheCodeUntilUnlock()
	{
		assertTrue(mApi.lockMachine("2580"));
		assertTrue(mApi.isLockMachine());
		assertTrue(mContext.getSystemService(KeyguardManager.class).isKeyguardLocked());
		assertTrue(mApi.unlockMachine());
		assertFalse(mApi.isLockMachine());
	}

	@Test
	public void cameraNeedsAnActiveAdmin()
	{
		// With no active admin the call reports false instead of throwing.
		assertFalse(mApi.disableCamera());
		shadowOf(mPolicy).setActiveAdmin(mAdmin);
		assertTrue(mApi.disableCamera());
		assertTrue(mApi.isCameraDisable());
		assertTrue(mApi.enableCamera());
		assertFalse(mApi.isCameraDisable());
	}

	@Test
	public void closeApplicationHidesAnInstalledPackage()
	{
		shadowOf(mPolicy).setActiveAdmin(mAdmin);
		String own = mContext.getPackageName();
		assertTrue(mApi.closeApplication(own));
		assertTrue(mContext.getPackageManager().getApplicationHiddenSettingAsUser(own, android.os.Process.myUserHandle()));
		// A package that is not installed cannot be hidden, so false is expected.
		assertFalse(mApi.closeApplication("com.example.absent"));
	}

	@Test
	public void processListKeepsOneUid()
	{
		shadowOf(mContext.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(
				process("one", 10001), process("two", 10002), process("one:remote", 10001)));
		// Both entries with uid 10001 come back in their listed order and "two" is dropped; a
		// non-numeric uid yields an empty list, not an exception.
		assertEquals(Arrays.asList("one", "one:remote"), mApi.getProcessList("10001"));
		assertTrue(mApi.getProcessList("none").isEmpty());
	}

	@Test
	public void openedPortsListListeningTcpAndUdp() throws Exception
	{
		// Port 0 lets the system pick free ports on loopback; try-with-resources keeps both
		// sockets open while the list is read.
		try (ServerSocket tcp = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				DatagramSocket udp = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
		{
			assertTrue(mApi.getOpenedPorts().containsAll(Arrays.asList(tcp.getLocalPort(), udp.getLocalPort())));
		}
	}

	@Test
	public void partitionsAreNamedOnceEach() throws Exception
	{
		// Each /dev/ mount line must map to exactly one PartitionInfo with a distinct mPartition
		// name.
		long devices = Files.lines(Paths.get("/proc/mounts")).filter(line -> line.startsWith("/dev/")).count();
		Set<String> names = new HashSet<String>();
		for (UmsApi.PartitionInfo info : mApi.getPartitionInfo())
			assertTrue(names.add(info.mPartition));
		assertEquals(devices, names.size());
	}

	@Test
	public void seLinuxFollowsEnforce() throws Exception
	{
		Path enforce = Paths.get("/sys/fs/selinux/enforce");
		// A missing enforce file counts as not enforcing.
		assertEquals(Files.exists(enforce) && Files.readString(enforce).trim().equals("1"), mApi.getSELinuxStatus());
	}

	@Test
	public void securityBootReadsTheProperty()
	{
		// An unset property gives 0; the override "2" is read back as the int 2.
		assertEquals(0, mApi.getSecurityBootStatus());
		ShadowSystemProperties.override("ro.boot.secureboot", "2");
		assertEquals(2, mApi.getSecurityBootStatus());
	}

	@Test
	public void disabledAddressesAreKeptDeviceWide()
	{
		assertTrue(mApi.disableApplicationNetwork("192.0.2.1"));
		assertTrue(mApi.disableApplicationNetwork("198.51.100.2"));
		// Re-adding an address still returns true but the list keeps it once, in first-added
		// order.
		assertTrue(mApi.disableApplicationNetwork("192.0.2.1"));
		// A new UmsApi sees the same list, so it is stored outside the instance.
		assertEquals(Arrays.asList("192.0.2.1", "198.51.100.2"), new UmsApi(mContext).getDisableIpAddressList());
		assertTrue(mApi.enableApplicationNetwork("192.0.2.1"));
		assertEquals(Arrays.asList("198.51.100.2"), mApi.getDisableIpAddressList());
		// Removing an address never added returns false.
		assertFalse(mApi.enableApplicationNetwork("192.0.2.9"));
	}
}
