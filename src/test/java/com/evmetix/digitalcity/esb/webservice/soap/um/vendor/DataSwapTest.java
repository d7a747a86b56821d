/*
 * Integration tests for the data-swap service, run under Spring against SMB folders that SmbPeer
 * serves. The server is started once for the class, and the exchange folders from VendorConstants
 * are created before any test runs. Each test stores its entities through the common service and
 * calls the swap service. It then checks either the files that were written, read back through
 * read and fileWith, or the database rows built from an application file placed on the share. A
 * nanoTime tag keeps names and codes from separate runs apart, because the folders and the
 * database keep their data between runs.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.config.VendorConstants;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.vendor.Booth;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;

import javax.annotation.Resource;
import javax.sql.DataSource;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Data swap with the exchange platform: files written to its SMB folders (SmbPeer), applications read from it. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class DataSwapTest {

	/**
	 * Each call to this service returns the string "success" or "error", and the tests assert on
	 * that string.
	 */
	@Resource(name = "dataSwapService")
	private IDataSwapService swapService;

	/**
	 * Used here only to persist fixtures; save returns true when it succeeds, and every call is
	 * asserted.
	 */
	@Resource(name = "VDFreWordsServiceImpl")
	private IVendorCommonService common;

	/**
	 * Plain JDBC access, used to check the rows that the swap service wrote.
	 */
	@Resource(name = "dataSource")
	private DataSource dataSource;

	/**
	 * Static so the static class-level hooks can share it; null when a server was already
	 * listening, in which case SmbPeer.stop does nothing.
	 */
	private static Process smbd;

	@BeforeClass
	public static void folders() throws Exception {
		// The server must be up first, because the folder checks and mkdirs below go through SMB.
		smbd = SmbPeer.start();
		// the platform's folders exist before anything is swapped
		for (String dir : new String[] { VendorConstants.DA_XML_URL, VendorConstants.DA_GIS_XML_URL, VendorConstants.BT_INFO_URL, VendorConstants.BT_AP_URL }) {
			// The constants hold "//host/share/..." paths, so "smb:" is prepended to turn them
			// into jcifs URLs.
			SmbFile folder = new SmbFile("smb:" + dir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		SmbPeer.stop(smbd);
	}

	/**
	 * The \A delimiter matches only at the start of input, so next() returns the whole file
	 * decoded as UTF-8. On an empty file next() throws NoSuchElementException.
	 */
	private static String read(SmbFile f) throws Exception {
		Scanner s = new Scanner(new SmbFileInputStream(f), "UTF-8");
		try {
			return s.useDelimiter("\\A").next();
		} finally {
			// Closing the Scanner also closes the SMB input stream.
			s.close();
		}
	}

	/** the content of the one file in the folder that names the text */
	private static String fileWith(String dir, String text) throws Exception {
		// Stays null when no file matches; the callers at 119 then fail with a
		// NullPointerException.
		String found = null;
		for (SmbFile f : new SmbFile("smb:" + dir).listFiles()) {
			String content = read(f);
			if (content.contains(text)) {
				// Fails the test if a second file contains the text, so the match must be unique
				// in the folder.
				assertEquals(null, found);
				found = content;
			}
		}
		return found;
	}

	@Test
	public void areaDataAndBoothUseAreWrittenToTheExchangeFolders() throws Exception {
		String tag = "" + System.nanoTime();
		District district = new District();
		district.setName("Yuexiu");
		assertTrue(common.save(district));
		Street street = new Street();
		street.setName("Beijing Rd");
		assertTrue(common.save(street));
		DredgeArea da = new DredgeArea();
		da.setName("night market " + tag);
		da.setDistrict(district);
		da.setStreet(street);
		// The expected sdqdz is the district name, street name and address joined with nothing
		// between them: "Yuexiu" + "Beijing Rd" + " No.1" gives "YuexiuBeijing Rd No.1", so the
		// space comes from this value.
		da.setAddress(" No.1");
		da.setBooth_num(2);
		assertTrue(common.save(da));
		for (int i = 1; i <= 2; i++) {
			Booth b = new Booth();
			b.setDredge_area(da);
			b.setBooth_code(tag + "-00" + i);
			// Booth 1 is occupied and has a start time; booth 2 is free and has none. The two
			// cases produce the two row forms checked at 127 and 128.
			b.setIs_occupied(i == 1);
			b.setDis_start_time(i == 1 ? Timestamp.valueOf("2024-05-01 08:00:00") : null);
			assertTrue(common.save(b));
		}

		// Both XML folders receive a file that contains the area id; the assertions run the same
		// checks on each.
		assertEquals("success", swapService.dredgeAreaData(da.getId(), "1"));
		for (String dir : new String[] { VendorConstants.DA_XML_URL, VendorConstants.DA_GIS_XML_URL }) {
			String xml = fileWith(dir, da.getId());
			assertTrue(xml.contains("<businessCode>10_B4</businessCode>"));
			assertTrue(xml.contains("<sdqmc>night market " + tag + "</sdqmc>"));
			assertTrue(xml.contains("<sdqdz>YuexiuBeijing Rd No.1</sdqdz>"));
			// twsl carries booth_num, which is 2 here.
			assertTrue(xml.contains("<twsl>2</twsl>"));
		}

		assertEquals("success", swapService.sendBtInfo(da.getId()));
		// sendBtInfo writes <area id>.html into the BT_INFO_URL folder.
		String html = read(new SmbFile("smb:" + VendorConstants.BT_INFO_URL + da.getId() + ".html"));
		// Occupied row: the code, an occupied label, then the start time followed by an empty end
		// time. Free row: "-" in the time cell. The cells are separated by newlines.
		assertTrue(html.contains("<td>" + tag + "-001</td>\n<td>占用中</td>\n<td>2024-05-01 08:00:00 至 </td>"));
		assertTrue(html.contains("<td>" + tag + "-002</td>\n<td>没占用</td>\n<td>-</td>"));

		// an area outside any street is not swapped; a name leaving the folder is refused
		DredgeArea loose = new DredgeArea();
		loose.setDistrict(district);
		// Saved with a district but no street, which makes dredgeAreaData return "error".
		assertTrue(common.save(loose));
		assertEquals("error", swapService.dredgeAreaData(loose.getId(), "1"));
		assertEquals("error", swapService.sendBtInfo("../" + da.getId()));
	}

	@Test
	public void anOnlineApplicationRegistersThePeddlerAndEntersTheBoothFlow() throws Exception {
		String tag = "" + System.nanoTime();
		WorkTache first = new WorkTache();
		first.setWt_code("shu_dao_qu_tan_wei_shen_qing");
		first.setWt_type(1);
		first.setDef_name("apply");
		assertTrue(common.save(first));
		WorkFlow flow = new WorkFlow();
		flow.setMarkid("vd_booth");
		flow.setDb_status(10);
		flow.setWorkTaches(new HashSet<WorkTache>(Collections.singleton(first)));
		assertTrue(common.save(flow));
		DredgeArea da = new DredgeArea();
		// Feeds the expected application code at 171: characters 2 to 4 of "2345001" are "345",
		// and the first application for the area is counted as "000001", giving "345000001".
		da.setDredge_code("2345001");
		assertTrue(common.save(da));

		// the application lies in the platform's folder on the share
		String file = VendorConstants.BT_AP_URL + "approval" + tag + ".xml";
		// The application XML is written straight onto the share. REGION_NAME carries the area id,
		// and APPLY_IDENTITY is padded with spaces.
		SmbFileOutputStream out = new SmbFileOutputStream("smb:" + file);
		out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request><ApprovalData><CONTENT_ID>C" + tag + "</CONTENT_ID>"
				+ "<APPLY_NAME>Chen</APPLY_NAME><APPLY_IDENTITY> 4401" + tag + " </APPLY_IDENTITY><APPLY_SEX>1</APPLY_SEX>"
				+ "<REGION_NAME>" + da.getId() + "</REGION_NAME><BT_NAME>snacks</BT_NAME>"
				+ "<START_DATE_STR>2024-06-01 00:00:00</START_DATE_STR></ApprovalData></request>").getBytes("UTF-8"));
		// Closed before the service reads the file, so all bytes have reached the share.
		out.close();
		// Given the share path without the "smb:" prefix.
		assertEquals("success", swapService.getLssdqWsSq(file));

		// The lookup uses the identity without spaces, so it finds the row only if the padding was
		// trimmed when the peddler was stored.
		Map<String, Object> row = new JdbcTemplate(dataSource).queryForMap("select p.name, p.sex, a.apply_status, a.apply_code,"
				+ " a.business_type from vdr_t_apply_booth a join vdr_t_peddlery p on a.peddlery_id = p.id where p.id_card = ?", "4401" + tag);
		assertEquals("Chen", row.get("NAME"));
		assertEquals(1, ((Number) row.get("SEX")).intValue());
		// apply_status 5 is the value stored for an online application.
		assertEquals(5, ((Number) row.get("APPLY_STATUS")).intValue());
		// the application code: the area code's 2nd to 4th characters and the area's count of applications
		assertEquals("345000001", row.get("APPLY_CODE"));
		assertEquals("snacks", row.get("BUSINESS_TYPE"));
		// a file that is not there is not applied for
		assertEquals("error", swapService.getLssdqWsSq(file + ".missing"));
	}
}
