-- City-appearance assessment (soap/um/assessment): the view and the table that only its native SQL reads
-- and the stored procedures it calls. Runs after Hibernate has made the entity tables (the link tables
-- ASS_T_* come from the entities' join tables); every statement may run again.

-- stored procedures (procedure.AssProcedures)
CREATE ALIAS IF NOT EXISTS ASS_VALI_POINTS FOR "com.evmetix.digitalcity.esb.procedure.AssProcedures.assValiPoints";
CREATE ALIAS IF NOT EXISTS ASS_ITEM_POINTS FOR "com.evmetix.digitalcity.esb.procedure.AssProcedures.assItemPoints";
CREATE ALIAS IF NOT EXISTS ASS_STAT_INFO FOR "com.evmetix.digitalcity.esb.procedure.AssProcedures.assStatInfo";

-- scores of each district in each big class of one task, filled by ASS_ITEM_POINTS and read right after
CREATE TABLE IF NOT EXISTS TEMP_ASS_ITEM_POINTS (DISID VARCHAR2(36), DISNAME VARCHAR2(255), CONID VARCHAR2(36),
	BCLASSID VARCHAR2(36), POINTS NUMBER);

-- live assessment events with their task, type, small class, places, reporter and group; GUSER (the
-- group's leader) approves status 1, TUSER (the task's responsible man) status 2
CREATE OR REPLACE VIEW V_ASS_EVENT_LIST AS
SELECT e.ID, e.ASSTASK_ID TID, t.TASKCODE, t.TASKTITLE, ty.TYPE_TYPE, e.EVEVT_ADDRESS, e.POINTS, e.STATUS, e.UPTIME,
	s.SMALLCLASS_NAME, e.DISTRICT DID, d.NAME DNAME, st.NAME SNAME, c.NAME CNAME, u.USER_NAME, e.ASSGROUP_ID GID,
	g.GROUPNAME, g.GROUPTYPE, g.RESP_MAN_ID GUSER, t.RESP_MAN_ID TUSER
FROM ASS_T_EVENT e
LEFT JOIN ASS_T_TASK t ON t.ID = e.ASSTASK_ID
LEFT JOIN ASS_T_TYPE ty ON ty.ID = t.ASSTYPE_ID
LEFT JOIN ASS_EVENT_SMALLCLASS s ON s.ID = e.ASSEVENTSCLASS_ID
LEFT JOIN GEO_T_DISTRICT d ON d.ID = e.DISTRICT
LEFT JOIN GEO_T_STREET st ON st.ID = e.STREET
LEFT JOIN GEO_T_COMMUNITY c ON c.ID = e.COMMUNITY
LEFT JOIN PMI_T_USER u ON u.ID = e.UP_MAN_ID
LEFT JOIN ASS_T_GROUP g ON g.ID = e.ASSGROUP_ID
WHERE e.DB_STATUS >= 0;
