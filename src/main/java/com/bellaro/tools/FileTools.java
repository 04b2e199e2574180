/*
 * Static helpers for local files: deleting a regular file, copying one file to another path,
 * renaming a file within its directory, and writing a line of text. copyFile uses deleteFile to
 * clear an existing target before overwriting, and creates missing parent directories itself. The
 * first three report their outcome as a boolean; writetxt returns nothing and only prints errors.
 */
package com.bellaro.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileTools {

	//删除文件成功返回true 失败返回false
	public static boolean deleteFile(String deFileName){		
		File deFile = new File(deFileName);
		// 路径为文件则进行删除
		if (!deFile.exists()) {
			System.out.println("" + deFileName + "");
			return true;
		}else if (!deFile.isFile()) {
			System.out.println("" + deFileName + "");
			return false;
		}else {
			return deFile.delete();
		}			
	}

	//拷贝文件 参数1 源文件 参数2 目标文件 参数3 是否覆盖（是覆盖）
	public static boolean copyFile(String srcFileName, String destFileName,
					boolean overlay)
	{
		File srcFile = new File(srcFileName);

		// 判断源文件是否存在
		if (!srcFile.exists()) {
			System.out.println("" + srcFileName + "");		
			return false;
		} else if (!srcFile.isFile()) {
			System.out.println("" + srcFileName
					+ "");		
			return false;
		}

		// 判断目标文件是否存在
		File destFile = new File(destFileName);
		// With overlay true an existing target is removed through deleteFile, so a target that is
		// a directory makes the copy fail; with overlay false any existing target stops the copy.
		if (destFile.exists()) {
			// 如果目标文件存在
			if (overlay) {
				// 如果覆盖则删除已存在的目标文件
				System.out.println("");
				if (!deleteFile(destFileName)) {
					System.out.println(""
							+ destFileName + "");
					return false;
				}
			} else {
				System.out.println(""
						+ destFileName + "");
				return false;
			}
		} else {
			// getParentFile is null for a bare name such as "out.txt", which is written in the
			// working directory, so no directories are created.
			if (destFile.getParentFile() != null && !destFile.getParentFile().exists()) {
				// 如果目标文件所在目录不存在，则创建目录
				System.out.println("");
				if (!destFile.getParentFile().mkdirs()) {
					System.out.println("");
					return false;
				}
			}
		}

		// 准备复制文件,读取源文件
		int byteread = 0; // 读取的字节数
		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(destFile);
			// Only the bytes actually read are written, so a 2500-byte file goes out as 1024, 1024
			// and 452.
			byte[] buffer = new byte[1024];
			while ((byteread = in.read(buffer)) != -1) {
				out.write(buffer, 0, byteread);
			}
			System.out.println("" + srcFileName + ""
					+ destFileName + "");
			return true;
		}catch(Exception e){
			// Any failure while opening or copying ends in the false return below, and a partly
			// written target is left in place.
			System.out.println(""+e.getMessage());
		}finally {
			if(out!=null){							
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(in!=null){							
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	// 重命名 参数1 原文件路径加名称 参数2 新文件名
		public static boolean changeFilename(String srcFilepathName,
				String destFileName) {
			boolean isSuccess = false;
			File oldFile = new File(srcFilepathName);
			if (!oldFile.exists()) {
				// 判断源文件是否存在
				System.out.println("");
			} else {
				// The new name is resolved against the old file's directory, so renaming
				// "logs/a.txt" to "b.txt" gives "logs/b.txt"; destFileName must be a bare name.
				String rootPath = oldFile.getParent();
				// 没有父目录时新文件与原文件同在当前目录
				File newFile = rootPath == null ? new File(destFileName)
						: new File(rootPath + File.separator + destFileName);
				if (oldFile.renameTo(newFile)) {
					System.out.println("");
					isSuccess = true;
				} else {
					System.out.println("");
				}
			}
			return isSuccess;
		}
	
	
	public static void writetxt(String content,String logtxtpath,boolean fileadd){
		
		   try {    //向文本文件中写入内容 	    	
		    	File f=new File(logtxtpath);    	
				OutputStream out;				
				out = new FileOutputStream(f,fileadd);
			    try {
			    	// Content is encoded with the platform default charset and followed by
			    	// carriage return and line feed (13, 10), so each call writes one
			    	// CRLF-terminated line.
			    	out.write(content.getBytes());//写内容					    
			    	out.write(13);
			    	out.write(10);
			    } finally {
			    	out.close();
			    }
		    	    	
		    } catch (IOException e) {
				e.printStackTrace();				
			}
    }
}
