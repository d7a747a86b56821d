-- Geography, manhole covers and video monitoring (soap/um/geo, soap/um/cover, soap/um/monitor): the views and
-- tables that only their native SQL reads. Runs after Hibernate has made the entity tables; every statement may
-- run again.

-- cameras with the names of their viewing and controlling roles (MonitorServiceImpl.getMonitorById)
CREATE OR REPLACE VIEW V_MONITOR AS
SELECT m.ID, m.NAME, m.X, m.Y, m.LOGINNAME, m.PASSWORD, m.ORDER_NUM, m.REMARK, m.DVRIP, m.DVRPORT, m.DVRTYPE,
	m.DVRCHANNEL, m.FORWARDIP, m.FORWARDPORT, m.DB_CREATE_DATE CREATETIME, m.CREATE_USER_ID CREATEUSER,
	m.LOOKROLE_ID LOOKID, l.ROLE_NAME LOOKNAME, m.CONTROLROLE_ID CONTROLID, c.ROLE_NAME CONTROLNAME,
	m.DISTRICT_ID, m.STREET_ID, m.COMMUNITY_ID, m.STREETNAME, m.CODE, m.CAMERAID, m.MARTRIXCHANNEL, m.SERVERID
FROM MONITOR_T_MONITOR m
LEFT JOIN PMI_T_ROLE l ON l.ID = m.LOOKROLE_ID
LEFT JOIN PMI_T_ROLE c ON c.ID = m.CONTROLROLE_ID;

-- counted parts (TBLNAME: the part layer, e.g. GZ_0101_上水井盖) per area; AREA_LEVEL 2 district, 3 street,
-- 4 community (CovStatServiceImpl, PartQueryServiceImpl); filled by the part counting job of the GIS
CREATE TABLE IF NOT EXISTS TEMP_PART_COUNT_STATISTICS (TBLNAME VARCHAR2(100), AREA_ID VARCHAR2(36),
	AREA_LEVEL NUMBER, QUANTITY NUMBER);
