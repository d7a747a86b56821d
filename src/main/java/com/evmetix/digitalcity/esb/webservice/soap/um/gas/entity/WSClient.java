/*
 * Pulls gas data from a configured SOAP endpoint and copies basic-data files from one configured
 * folder to another. getData builds an Axis dynamic call against the URL held in the url field and
 * returns the raw string reply. main scans the source folder and hands matching files to copyFile,
 * which writes each into the destination folder under the same name. Failures in these paths are
 * printed rather than thrown.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.kdum2.server.entities.gas.GasCompany;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.log4j.Logger;

/**
 * Gas数据导入客户端
 * 
 */

public class WSClient {
	
	private static Logger log = Logger.getLogger(WSClient.class);


	/**
	 * Read from the system configuration when an instance is created; getData uses it both as the
	 * endpoint address and as the namespace of the operation name.
	 */
	String url = SysConfigUtil.readPoperties("gas.data.webservice");

    /**
     * Returns the service's string reply for page 1 with a page size of 10, both sent as strings,
     * or an empty string if building or invoking the call throws.
     */
    public String getData() {
        String result = "";
        String pageNo = "1";
        String pageSize = "10";
        String targetEendPoint = url;
        try {
            Service service = new Service();
            Call call = (Call) service.createCall();

            call.setTargetEndpointAddress(new URL(targetEendPoint));
            call.setOperationName(new QName(targetEendPoint, "getRqjyxkDatas"));// WSDL里面描述的接口名称
            call.addParameter("pageNo", Constants.XSD_STRING,
                    ParameterMode.IN);// 接口的参数
            call.addParameter("pageSize", Constants.XSD_STRING,
                    ParameterMode.IN);// 接口的参数
            call.setReturnType(Constants.XSD_STRING);// 设置返回类型
            // 给方法传递参数，并且调用方法
            result = (String) call.invoke(new Object[] { pageNo, pageSize });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

	public static void testGas(GasCompany gasCom) {
	}

	
	/**
	 * The text before the first underscore picks the file kind; for example rqqy_x.txt is copied,
	 * while a name with no underscore splits into one part and is skipped.
	 */
	public  static void main(String[] args) throws Exception {
		//获取Gas基本数据所在文件夹路径
		String sysconfigPath = SysConfigUtil.readPoperties("gas.basic.data.location");
		String fileName = "";
		//读取文件数据目录
		File dir = new File(sysconfigPath);
		String[] files = dir.list();
		// File.list returns null when the path is missing or not a directory, so that case ends
		// the run the same way as an empty folder.
		if (files == null || files.length <= 0) {
			return;
		}
		System.out.println("开始遍历文件夹...");
		for (int i = 0; i < files.length; i++) {
			fileName = files[i];
			String[] arrName = fileName.split("_");
			
			if (arrName == null || arrName.length <= 1) {
				continue;
			}
			//判断文件类型
			String s = arrName[0];
			if (s.equals("rqqy")) {//燃气企业，直接复制
				copyFile(sysconfigPath+"/" +fileName);
			} else if(s.equals("rqzd")) {//燃气站点
			} else if(s.equals("rqqxd")) {//燃气区县
			}
		}
	}
	
	/**
	 * Copies in 5 KB chunks; a file of the same name in the destination is overwritten, since
	 * FileOutputStream truncates it.
	 */
	private static void copyFile(String path) {
		//获取需要存放复制文件的目的目录
		String sysconfigPath = SysConfigUtil.readPoperties("gas.copy.data.location");
		BufferedInputStream inBuff=null;  
        BufferedOutputStream outBuff=null;
		try {
			 //新建文件输入流并对它进行缓冲
			 File inputFile = new File(path);
			 System.out.println(inputFile.getName());
            inBuff=new BufferedInputStream(new FileInputStream(inputFile));      
           
            System.out.println(sysconfigPath+"/"+inputFile.getName());   
            //新建文件输出流并对它进行缓冲  
            File outputFile = new File(sysconfigPath+"/"+inputFile.getName());
            outBuff=new BufferedOutputStream(new FileOutputStream(outputFile));      
           
            //缓冲数组  
            byte[] b=new byte[5*1024];  
            int len;  
            while((len=inBuff.read(b))!=-1)  
            {  
                outBuff.write(b, 0, len);  
            }  
            //刷新此缓冲的输出流  
            outBuff.flush();  
		}catch (Exception e) {
			e.printStackTrace();
		}finally{                
            if(inBuff!=null)
				try {
					inBuff.close();
				} catch (IOException e) {
					e.printStackTrace();
				}  
            if(outBuff!=null)
				try {
					outBuff.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		
	}
}
