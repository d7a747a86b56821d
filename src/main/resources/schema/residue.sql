-- Construction waste, muck transport and sanitation (soap/um/residue, soap/um/yuzt, soap/um/facility): the views
-- and tables that only their native SQL reads. Runs after Hibernate has made the entity tables; every statement
-- may run again. Times the code reads as text (RescommonService.toTimestamp) come as 'yyyy-mm-dd hh24:mi:ss'.

-- a permit is deleted alone (deleteApplication): its links to cars, sites and disposal sites go with it (the entity
-- makes no foreign key for these)
ALTER TABLE YN_T_APP_APPCAR ADD CONSTRAINT IF NOT EXISTS FK_YN_APP_APPCAR_APP FOREIGN KEY (APP_ID)
	REFERENCES YN_T_YNAPP (ID) ON DELETE CASCADE;
ALTER TABLE YN_T_APP_CON ADD CONSTRAINT IF NOT EXISTS FK_YN_APP_CON_APP FOREIGN KEY (APP_ID)
	REFERENCES YN_T_YNAPP (ID) ON DELETE CASCADE;
ALTER TABLE YN_T_APP_EMI ADD CONSTRAINT IF NOT EXISTS FK_YN_APP_EMI_APP FOREIGN KEY (APP_ID)
	REFERENCES YN_T_YNAPP (ID) ON DELETE CASCADE;

-- violations with their car and category (IllegalServiceImpl)
CREATE OR REPLACE VIEW V_ILLEGAL AS
SELECT i.ID, i.CONTENT, i.REMARKS, to_char(i.ILLEGAL_TIME, 'yyyy-mm-dd hh24:mi:ss') ILLEGAL_TIME,
	to_char(i.CREATE_DATE, 'yyyy-mm-dd hh24:mi:ss') CREATE_DATE, i.CREATE_USER_ID,
	c.ID RCID, c.LICENSEPLATE, g.ID ICID, g.NAME ICNAME
FROM RES_T_ILLEGAL i
LEFT JOIN RES_T_RESIDUECAR c ON c.ID = i.CAR_ID
LEFT JOIN RES_T_ILLEGALCATEGORY g ON g.ID = i.CATEGORY_ID;

-- cars with their company; NAME is the licence plate the list filters on (ResidueCarServiceImpl)
CREATE OR REPLACE VIEW V_RESIDUECAR AS
SELECT c.ID, c.LICENSEPLATE, c.LICENSEPLATE NAME, c.QUALIFICATIONS,
	to_char(c.STARTUSINGTIME, 'yyyy-mm-dd hh24:mi:ss') STARTUSINGTIME, c.SITE, c.DRIVER, c.RFID, c.GPSID, c.SIMID,
	c.ISONLINE, c.REMARKS, c.DB_STATUS, c.ORDER_NUM, to_char(c.CREATE_DATE, 'yyyy-mm-dd hh24:mi:ss') CREATE_DATE,
	c.CREATE_USER_ID, t.ID COMID, t.NAME COMNAME
FROM RES_T_RESIDUECAR c
LEFT JOIN RES_T_TRANSPORTCOMPANY t ON t.ID = c.COMPANY_ID;

-- track points with their car (TrajectoryServiceImpl)
CREATE OR REPLACE VIEW V_TRAJECTORY AS
SELECT r.ID, r.LONGITUDE, r.LATITUDE, r.SPEED, r.ALTITUDE, r.AZIMUTH, r.GPSTIME, c.ID RCID, c.LICENSEPLATE
FROM RES_T_TRAJECTORY r
LEFT JOIN RES_T_RESIDUECAR c ON c.ID = r.CAR_ID;

-- transport plans with their source, line and disposal field (TransportPlanServiceImpl)
CREATE OR REPLACE VIEW V_TRANSPORTPLAN AS
SELECT p.ID, p.TONNAGE, p.DECLARATION_USER, to_char(p.DECLARATION_TIME, 'yyyy-mm-dd hh24:mi:ss') DECLARATION_TIME,
	p.APPROVAL_USER_ID APPROVAL_USER, to_char(p.APPROVAL_TIME, 'yyyy-mm-dd hh24:mi:ss') APPROVAL_TIME,
	p.APPROVAL_STATUS, p.APPROVAL_COMMENTS, p.DB_STATUS, p.CREATE_USER_ID, s.ID SID, s.NAME SNAME,
	l.ID LID, l.NAME LNAME, f.ID FID, f.NAME FNAME, p.ACCEPT_CODE
FROM RES_T_TRANSPORTPLAN p
LEFT JOIN RES_T_RESIDUESOURCE s ON s.ID = p.RESIDUESOURCE_ID
LEFT JOIN RES_T_TRANSPORTLINE l ON l.ID = p.TRANSPORTLINE_ID
LEFT JOIN RES_T_RESIDUEDISPOSALFIELD f ON f.ID = p.DESPOSAL_ID;

-- approvals of construction sites; STATUS 1 confirmed (YNConstructionServiceImpl.get_consrefrece_confirm)
CREATE TABLE IF NOT EXISTS YN_T_CONSITE_APPR (CONSTRUCTIONSITE_ID VARCHAR2(36), STATUS NUMBER);
