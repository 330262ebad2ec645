package android.newland.ums;

import android.content.Context;

import java.util.List;

/**
 * @class UmsApi
 * @brief 安全管理相关接口类
 */
public class UmsApi  {


	
	/**
	 * @fn UmsApi(Context context)
	 * @brief 构造函数
	 * @param[in] context 程序的上下文
	 * */
    public UmsApi(Context context) 
    {   
      throw new RuntimeException("Stub!");
    }

    /**
	 * @fn boolean restoreFactory()
	 * @brief 手机恢复出厂设置
	 * @return true成功,false失败
	 * */
    public boolean restoreFactory()
    {
    	throw new RuntimeException("Stub!");
    }

    /**@fn List<String> getProcessList(String uid)
	  * @brief 指定uid的进程名列表
	  * @param[in] uid uid
	  * @return 返回uid的进程名列表
	  */
    public List<String> getProcessList(String uid) 
    {
    	throw new RuntimeException("Stub!");
    }
    
    /**
	 * @fn List<Integer> getOpenedPorts()
	 * @brief 获取当前手机打开的所有的端口
	 * @return 返回当前手机打开的所有的端口，List类型
	 * */
    public List<Integer> getOpenedPorts() 
    {
    	throw new RuntimeException("Stub!");
    }
    
   
    /**
	 * @fn boolean lockMachine(String unlockcode)
	 * @brief Lock the handset and set the handset locked state
	 * @return true 成功,false 失败
	 * */
    public boolean lockMachine(String unlockcode)
    {
    	throw new RuntimeException("Stub!");
    }
    
    /**
	 * @fn boolean isLockMachine()
	 * @brief 判断当前手机的状态是否被锁定
	 * @return true锁定状态，false未锁定状态
	 * */
    public boolean isLockMachine()
    {
    	throw new RuntimeException("Stub!");
    }
    
    /**
	 * @fn boolean unlockMachine()
	 * @brief 解锁手机操作
	 * @return true成功,false失败
	 * */
    public boolean unlockMachine()
    {
    	throw new RuntimeException("Stub!");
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
    	throw new RuntimeException("Stub!");
    }
    
    /**
	 * @fn boolean getSELinuxStatus()
	 * @brief 获取SElinux的开启状态
	 * @return true开启，false未开启
	 * */
    public boolean getSELinuxStatus()
    {
    	throw new RuntimeException("Stub!");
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
    	throw new RuntimeException("Stub!");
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
    		throw new RuntimeException("Stub!");
    	}
    }
    
    /**
	 * @fn List<PartitionInfo> getPartitionInfo()
	 * @brief 可用分区信息列表
	 * @return PartitionInfo，可用分区列表信息
	 * */
    public List<PartitionInfo> getPartitionInfo()
    {
    	throw new RuntimeException("Stub!");
    }
    
    /**
	 * @fn boolean disableApplicationNetwork(String address)
	 * @brief 禁用指定地址的联网功能
	 * @param[in] address 地址
	 * @return true 成功，false失败
	 * */
    public boolean disableApplicationNetwork(String address)
    {
    	throw new RuntimeException("Stub!");
    }
    
    /**
	 * @fn boolean enableApplicationNetwork(String address)
	 * @brief 开启之前禁用的联网功能(恢复网络)
	 * @param[in] address 地址
	 * @return true 成功，false失败
	 * */
    public boolean enableApplicationNetwork(String address)
    {
    	throw new RuntimeException("Stub!");
    }
    
    /**
	 * @fn List<String> getDisableIpAddressList()
	 * @brief ip地址的黑名单列表
	 * @return 黑名单列表
	 * */
    public List<String> getDisableIpAddressList()
    {
    	throw new RuntimeException("Stub!");
    }
    
    /**
	 * @fn boolean enableCamera()
	 * @brief 启用相机
	 * @return true 成功，false失败
	 * */
    public boolean enableCamera()
    {
    	throw new RuntimeException("Stub!");
    }
    
    /**
	 * @fn boolean disableCamera()
	 * @brief 禁用相机
	 * @return true 成功，false失败
	 * */
    public boolean disableCamera()
    {
    	throw new RuntimeException("Stub!");
    }
    
    /**
	 * @fn boolean isCameraDisable()
	 * @brief 相机是否被禁用
	 * @return true 被禁用，false未被禁用
	 * */
    public boolean isCameraDisable()
    {
    	throw new RuntimeException("Stub!");
    }
    
 
}
