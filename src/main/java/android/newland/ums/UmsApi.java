package android.newland.ums;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @class UmsApi
 * @brief 安全管理相关接口类
 */
public class UmsApi  {

    private static final String UNLOCK_CODE = "ums_unlock_code";
    private static final String DISABLE_IP_LIST = "ums_disable_ip_list";

    private DevicePolicyManager mDevicePolicyManager;
    private ActivityManager mActivityManager;
    private ContentResolver mContentResolver;

	
	/**
	 * @fn UmsApi(Context context)
	 * @brief 构造函数
	 * @param[in] context 程序的上下文
	 * */
    public UmsApi(Context context) 
    {   
    	mDevicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    	mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	mContentResolver = context.getContentResolver();
    }

    /**
	 * @fn boolean restoreFactory()
	 * @brief 手机恢复出厂设置
	 * @return true成功,false失败
	 * */
    public boolean restoreFactory()
    {
    	try {
    		mDevicePolicyManager.wipeData(0);
    		return true;
    	} catch (SecurityException e) {
    		return false;
    	}
    }

    /**@fn List<String> getProcessList(String uid)
	  * @brief 指定uid的进程名列表
	  * @param[in] uid uid
	  * @return 返回uid的进程名列表
	  */
    public List<String> getProcessList(String uid) 
    {
    	List<String> names = new ArrayList<String>();
    	for (ActivityManager.RunningAppProcessInfo process : mActivityManager.getRunningAppProcesses())
    		if (String.valueOf(process.uid).equals(uid))
    			names.add(process.processName);
    	return names;
    }
    
    /**
	 * @fn List<Integer> getOpenedPorts()
	 * @brief 获取当前手机打开的所有的端口
	 * @return 返回当前手机打开的所有的端口，List类型
	 * */
    public List<Integer> getOpenedPorts() 
    {
    	List<Integer> ports = new ArrayList<Integer>();
    	for (String protocol : new String[] { "tcp", "tcp6", "udp", "udp6" }) {
    		for (String line : readLines("/proc/net/" + protocol)) {
    			// sl local_address rem_address st: TCP listens in st 0A
    			String[] fields = line.trim().split("\\s+");
    			int colon = fields[1].indexOf(':');
    			if (colon < 0 || (protocol.startsWith("tcp") && !fields[3].equals("0A")))
    				continue;
    			Integer port = Integer.valueOf(fields[1].substring(colon + 1), 16);
    			if (!ports.contains(port))
    				ports.add(port);
    		}
    	}
    	return ports;
    }
    
   
    /**
	 * @fn boolean lockMachine(String unlockcode)
	 * @brief Lock the handset and set the handset locked state
	 * @return true 成功,false 失败
	 * */
    public boolean lockMachine(String unlockcode)
    {
    	try {
    		mDevicePolicyManager.lockNow();
    		return Settings.Global.putString(mContentResolver, UNLOCK_CODE, unlockcode);
    	} catch (SecurityException e) {
    		return false;
    	}
    }
    
    /**
	 * @fn boolean isLockMachine()
	 * @brief 判断当前手机的状态是否被锁定
	 * @return true锁定状态，false未锁定状态
	 * */
    public boolean isLockMachine()
    {
    	return Settings.Global.getString(mContentResolver, UNLOCK_CODE) != null;
    }
    
    /**
	 * @fn boolean unlockMachine()
	 * @brief 解锁手机操作
	 * @return true成功,false失败
	 * */
    public boolean unlockMachine()
    {
    	return Settings.Global.putString(mContentResolver, UNLOCK_CODE, null);
    }
    
    /**
	 * @fn int getSecurityBootStatus()
	 * @brief 安全启动状态
	 * @return 0为不开启，1为软件检测模式，2为高安全模式
	 * */
    public int getSecurityBootStatus()
    {
    	// Callers should handle values other than 0, 1 and 2 explicitly, since nothing in this
    	// signature limits the int to that range.
    	return SystemProperties.getInt("ro.boot.secureboot", 0);
    }
    
    /**
	 * @fn boolean getSELinuxStatus()
	 * @brief 获取SElinux的开启状态
	 * @return true开启，false未开启
	 * */
    public boolean getSELinuxStatus()
    {
    	List<String> lines = readLines("/sys/fs/selinux/enforce");
    	return !lines.isEmpty() && lines.get(0).trim().equals("1");
    }
    
    /**
	 * @fn boolean closeApplication(String packageNames)
	 * @brief 关闭app，并禁止访问
	 * @param[in] packageNames app的包名
	 * @return true成功，false失败
	 * */
    public boolean closeApplication(String packageNames)
    {
    	// The parameter is named in the plural but typed as a single String; the doc comment
    	// describes it as one package name.
    	try {
    		return mDevicePolicyManager.setApplicationHidden(getActiveAdmin(), packageNames, true);
    	} catch (SecurityException e) {
    		return false;
    	}
    }
    
    /**
	 * @class PartitionInfo
	 * @brief 分区信息类
	 * */
    public class PartitionInfo
    {
    	/**
    	 * These four fields are public and not final, so any holder of a PartitionInfo can
    	 * overwrite them; nothing in the class checks or restores their values.
    	 */
    	public String mPartition;///分区名称，如"/data"标识data主分区，其他分区在后面追加数字，从零开始，如"/data1"标识data的第一个子分区
    	public String mFileSystemType;///分区文件系统格式
    	public String mPermission;///分区权限信息，ro只读，rw读写
    	public String mMountPoint;///分区挂载点

    	/**
    	 * PartitionInfo is a non-static inner class, so every instance is tied to an enclosing
    	 * UmsApi. The constructor is package-private, so code outside android.newland.ums can only
    	 * get instances from getPartitionInfo().
    	 */
    	PartitionInfo()
    	{
    	}
    }
    
    /**
	 * @fn List<PartitionInfo> getPartitionInfo()
	 * @brief 可用分区信息列表
	 * @return PartitionInfo，可用分区列表信息
	 * */
    public List<PartitionInfo> getPartitionInfo()
    {
    	List<PartitionInfo> partitions = new ArrayList<PartitionInfo>();
    	Map<String, Integer> counts = new HashMap<String, Integer>();
    	for (String line : readLines("/proc/mounts")) {
    		String[] fields = line.split(" ");
    		if (!fields[0].startsWith("/dev/"))
    			continue;
    		PartitionInfo info = new PartitionInfo();
    		info.mMountPoint = fields[1];
    		info.mFileSystemType = fields[2];
    		info.mPermission = fields[3].split(",")[0];
    		int slash = fields[1].indexOf('/', 1);
    		String name = slash < 0 ? fields[1] : fields[1].substring(0, slash);
    		Integer count = counts.put(name, counts.getOrDefault(name, 0) + 1);
    		info.mPartition = count == null ? name : name + count;
    		partitions.add(info);
    	}
    	return partitions;
    }
    
    /**
	 * @fn boolean disableApplicationNetwork(String address)
	 * @brief 禁用指定地址的联网功能
	 * @param[in] address 地址
	 * @return true 成功，false失败
	 * */
    public boolean disableApplicationNetwork(String address)
    {
    	List<String> addresses = getDisableIpAddressList();
    	if (!addresses.contains(address))
    		addresses.add(address);
    	return Settings.Global.putString(mContentResolver, DISABLE_IP_LIST, String.join(",", addresses));
    }
    
    /**
	 * @fn boolean enableApplicationNetwork(String address)
	 * @brief 开启之前禁用的联网功能(恢复网络)
	 * @param[in] address 地址
	 * @return true 成功，false失败
	 * */
    public boolean enableApplicationNetwork(String address)
    {
    	List<String> addresses = getDisableIpAddressList();
    	return addresses.remove(address)
    			&& Settings.Global.putString(mContentResolver, DISABLE_IP_LIST, String.join(",", addresses));
    }
    
    /**
	 * @fn List<String> getDisableIpAddressList()
	 * @brief ip地址的黑名单列表
	 * @return 黑名单列表
	 * */
    public List<String> getDisableIpAddressList()
    {
    	String list = Settings.Global.getString(mContentResolver, DISABLE_IP_LIST);
    	return new ArrayList<String>(Arrays.asList(list == null || list.isEmpty() ? new String[0] : list.split(",")));
    }
    
    /**
	 * @fn boolean enableCamera()
	 * @brief 启用相机
	 * @return true 成功，false失败
	 * */
    public boolean enableCamera()
    {
    	return setCameraDisabled(false);
    }
    
    /**
	 * @fn boolean disableCamera()
	 * @brief 禁用相机
	 * @return true 成功，false失败
	 * */
    public boolean disableCamera()
    {
    	return setCameraDisabled(true);
    }
    
    /**
	 * @fn boolean isCameraDisable()
	 * @brief 相机是否被禁用
	 * @return true 被禁用，false未被禁用
	 * */
    public boolean isCameraDisable()
    {
    	return mDevicePolicyManager.getCameraDisabled(null);
    }
    
    /** The calling app, as the device's first active admin */
    private ComponentName getActiveAdmin()
    {
    	List<ComponentName> admins = mDevicePolicyManager.getActiveAdmins();
    	return admins == null || admins.isEmpty() ? null : admins.get(0);
    }

    private boolean setCameraDisabled(boolean disabled)
    {
    	try {
    		mDevicePolicyManager.setCameraDisabled(getActiveAdmin(), disabled);
    		return true;
    	} catch (SecurityException e) {
    		return false;
    	}
    }

    private static List<String> readLines(String path)
    {
    	try {
    		return Files.readAllLines(Paths.get(path));
    	} catch (IOException e) {
    		return new ArrayList<String>();
    	}
    }
 
}
