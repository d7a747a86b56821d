/*
 * Backs the form-input part of the pmi web service. Paged and single reads query pmi_t_FormInput
 * through the inherited SQL helpers and copy Object[] rows by position into PmiFormInput objects.
 * Deletion is soft: a raw JDBC update on a separately opened session sets db_status to -20, and
 * the list query shows only rows with db_status 10. Saves and updates go straight to saveObject
 * and updateObject under SUPPORTS propagation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiFormInput;
import com.evmetix.kdum2.server.entities.pmi.PmiForm;
import com.evmetix.kdum2.server.entities.pmi.PmiFormInput;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("PmiFormInputServiceIpml")
public class PmiFormInputServiceIpml extends PmicommonService implements
		IPmiFormInput {
	@Override
	public boolean deleteFormInputById(String id) {
		boolean result = true;
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {

			// Marks one row. The update count is not checked, so an unknown id is not reported as
			// an error.
			cstmt = connection
					.prepareStatement("update pmi_t_FormInput set  db_status=-20 where id=?");
			cstmt.setString(1, id);
			cstmt.executeUpdate();
			connection.commit();
		} catch (Exception ex) {
			// Any exception, including one from commit, becomes a false return after a rollback
			// attempt.
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {

			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				if (session != null) {
					session.close();
				}

			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}
		return result;
	}

	@Override
	public VO<PmiFormInput> findFormInputList(int page, int pageSize) {
		VO<PmiFormInput> vo = new VO<PmiFormInput>(page, pageSize);

		StringBuilder sb = new StringBuilder(" pmi_t_FormInput ");
		// No parameters are bound (null is passed). Rows are ordered by order_num then
		// db_create_date, and only id and name are copied below even though value is also
		// selected.
		List<Object[]> objects = this
				.findBySQLPage(
						"id,name,value",
						sb.append(" where db_status=10 ").toString(),
						" order by order_num,db_create_date asc ", null, vo);
		List<PmiFormInput> list = new ArrayList<PmiFormInput>();
		if (objects != null && objects.size() > 0) {
			PmiFormInput form = null;
			for (Object[] o : objects) {
				form = new PmiFormInput();
				form.setId((String) o[0]);
				form.setName((String) o[1]);
				list.add(form);
			}

		}
		vo.setList(list);
		return vo;
	}

	@Override
	public PmiFormInput getFormInputById(String id) {
		// to_char renders db_create_date as 'YYYY-MM-DD HH24:MI:SS' text, so obj[7] can be cast to
		// String and parsed by TimeUtil.parseTime.
		String cloumn = "id,name,value,order_num,isselect,type,form_id,to_char(db_create_date,'YYYY-MM-DD HH24:MI:SS'),create_user_id,db_status";
		String fromWhere = " pmi_t_FormInput where id=?";
		Object[] obj = (Object[]) this.findBySQLUnique(cloumn, fromWhere,
				new Object[] { id });
		if (obj == null) {
			return null;
		}
		PmiFormInput input = new PmiFormInput();
		input.setId((String) obj[0]);
		input.setName((String) obj[1]);
		input.setValue((String) obj[2]);
		input.setOrder_num(obj[3] != null ? ((BigDecimal) obj[3]).intValue()
				: 0);
		// isselect is cast without a null check; any nonzero value means true.
		input.setIsselect(((BigDecimal) obj[4]).intValue() != 0);
		input.setType(obj[5] != null ? ((BigDecimal) obj[5]).intValue() : 0);
		// The form and the creator are attached, each holding only its id, when their columns are
		// non-null.
		if (obj[6] != null) {
			input.setForm(new PmiForm());
			input.getForm().setId((String) obj[6]);
		}
		input.setDb_create_date(obj[7] == null ? null : TimeUtil.parseTime((String) obj[7]));
		if (obj[8] != null) {
			input.setCreate_user(new PmiUser());
			input.getCreate_user().setId((String) obj[8]);
		}
		input.setDb_status(obj[9] != null ? ((BigDecimal) obj[9]).intValue()
				: 0);
		return input;
	}

	/**
	 * SUPPORTS joins a caller's transaction if there is one, overriding the class-level read-only
	 * setting.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveFormInput(PmiFormInput formInput) {
		return this.saveObject(formInput);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateFormInput(PmiFormInput formInput) {
		return this.updateObject(formInput);
	}

}
