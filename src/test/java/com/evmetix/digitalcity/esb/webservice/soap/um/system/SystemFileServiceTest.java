/*
 * Checks the system-file service against a temporary directory set as upload.file.location. A
 * folder (type 2) becomes a directory named by its code, and a file (type 1) writes its bytes
 * under its folder's real path. The test then queries, moves and deletes a file, and checks that a
 * code leaving the directory or a missing name saves nothing. The property is cleared in finally.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.kdum2.server.entities.commons.SystemFile;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** System files (bean sysFileService): folders and files under the upload.file.location setting, here a local folder. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SystemFileServiceTest {

	@Resource(name = "sysFileService")
	private ISystemFileService files;

	/**
	 * Builds an unsaved entry; a null folder puts it at the top level.
	 */
	private static SystemFile file(String name, String code, int type, SystemFile folder) {
		SystemFile f = new SystemFile();
		f.setFilename(name);
		f.setFile_code(code);
		f.setFile_type(type);
		f.setSys_file(folder);
		return f;
	}

	@Test
	public void foldersHoldFilesOnTheShare() throws Exception {
		String tag = "F" + System.nanoTime();
		File root = Files.createTempDirectory("sysfile").toFile();
		// The trailing separator matters because a folder's directory sits at the location
		// followed by its code.
		System.setProperty("upload.file.location", root.getPath() + "/");
		try {
			SystemFile folder = files.saveSysFile(file("文档" + tag, "docs" + tag, 2, null));
			assertTrue(new File(root, "docs" + tag).isDirectory());
			SystemFile content = file("a.txt", "a" + tag, 1, folder);
			content.setFile_context("hello".getBytes("UTF-8"));
			SystemFile saved = files.saveSysFile(content);
			// The file lands under its folder's real path and keeps its .txt extension.
			assertTrue(saved.getRealFilePath().startsWith(folder.getRealFilePath() + "/") && saved.getRealFilePath().endsWith(".txt"));
			assertArrayEquals("hello".getBytes("UTF-8"), Files.readAllBytes(new File(saved.getRealFilePath()).toPath()));

			// Queries by parent folder alone, with name and code left null.
			List<SystemFile> inFolder = files.getSysList(file(null, null, 0, folder));
			assertEquals(1, inFolder.size());
			// judSysFileCodeDouble returns false for a code in use and true for a free one; the
			// name check does the same within a folder.
			assertFalse(files.judSysFileCodeDouble("docs" + tag));
			assertTrue(files.judSysFileCodeDouble("none" + tag));
			assertFalse(files.judSysFileNameDouble("a.txt", folder.getId()));
			assertEquals(folder.getId(), files.getSysFileByCode("docs" + tag).getId());

			// a second folder takes the file over
			SystemFile other = files.saveSysFile(file("其他" + tag, "other" + tag, 2, null));
			// updPreantId moves the listed files under the other folder.
			assertTrue(files.updPreantId(other, Arrays.asList(saved.getId())));
			assertEquals(other.getId(), files.getSysFileById(saved.getId()).getSys_file().getId());
			assertTrue(files.delSysFile(saved.getId()));
			assertNull(files.getSysFileById(saved.getId()));

			// a folder code that leaves the share, or no name, saves nothing
			assertNull(files.saveSysFile(file("坏" + tag, "../x" + tag, 2, null)));
			assertNull(files.saveSysFile(file(null, "n" + tag, 2, null)));
			// The rejected code was never stored, so it is still free.
			assertTrue(files.judSysFileCodeDouble("../x" + tag));
		} finally {
			System.clearProperty("upload.file.location");
		}
	}
}
