-- Street vendors and outdoor advertising (soap/um/vendor, soap/um/advertisement): the views and columns that only
-- their native SQL reads. Runs after Hibernate has made the tables; every statement may run again.

-- public advice on permitted areas (questionType '08') per zone and month, read by position:
-- zone, month ('YYYY-MM'), advice, replies within 7 days, later replies
CREATE OR REPLACE VIEW V_VDR_PUBLIC_ADVICE_STATIS AS
SELECT ZONE, TO_CHAR(ACCEPTTIME, 'YYYY-MM') AS SUBMITTIME, CAST(COUNT(*) AS NUMBER) AS ADVICE_NUM,
	CAST(SUM(CASE WHEN AUDITTIME <= ACCEPTTIME + 7 THEN 1 ELSE 0 END) AS NUMBER) AS ONTIME_NUM,
	CAST(SUM(CASE WHEN AUDITTIME > ACCEPTTIME + 7 THEN 1 ELSE 0 END) AS NUMBER) AS OUTTIME_NUM
FROM COM_T_PUBLIC_ADVICE
WHERE QUESTIONTYPE = '08'
GROUP BY ZONE, TO_CHAR(ACCEPTTIME, 'YYYY-MM');

-- outdoor advertisements in use
CREATE OR REPLACE VIEW V_ADV_LIST AS
SELECT * FROM ADV_T_ADVERTISEMENT WHERE DB_STATUS = 1;

-- any outdoor advertisement by id
CREATE OR REPLACE VIEW V_ADV_DETAIL AS
SELECT * FROM ADV_T_ADVERTISEMENT;

-- advertisements in use whose licence has ended or ends within 30 days
CREATE OR REPLACE VIEW V_ADV_OUT AS
SELECT ID AS ADVID, CODE, NAME, ADVUSE, LENGTH, WIDTH, THICK, ADVSIZE, LOCATION, CERTIFICATE_TIME,
	LICENSE_TIME_BEGIN AS BEGIN_TIME, LICENSE_TIME_END AS END_TIME, STREETNAME, GEO_X, GEO_Y, ABS_X, ABS_Y,
	SPCODE, SPCONENT, SPSTATU, SPUSER, SPTIME, REQUEST_NAME, PHONE
FROM ADV_T_ADVERTISEMENT
WHERE DB_STATUS = 1 AND LICENSE_TIME_END < SYSDATE + 30;

-- frequent words: the owner of a private word (type 0) and the creation time, which only native SQL reads
ALTER TABLE VDR_T_FREQWORD ADD COLUMN IF NOT EXISTS USER_ID VARCHAR2(36);
ALTER TABLE VDR_T_FREQWORD ADD COLUMN IF NOT EXISTS CREATE_TIME TIMESTAMP;
