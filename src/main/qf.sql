-- Bundled lookup database: sqlite3 src/main/res/raw/qf.db < src/main/qf.sql
-- The raw-SQL tables are read by column position (0 = id, 1 = name or JSON); the qf* and member
-- tables are read and written through ORMLite by column name. Ids agree with the backend seed.
PRAGMA page_size = 1024;
CREATE TABLE template (id TEXT, json TEXT);
INSERT INTO template VALUES ('1', '{"sid":null,"laneInfo":{"originAreaId":"L001","destAreaId":"L002"},"ultraLaneInfo":{"originAreaId":"L001","destAreaId":"L004"},"ladingItemInfo":{"weightUomId":"KG","weightAmount":1.0,"volumeUomId":"M3","volumeAmount":0.01},"movementParamInfo":{"transportModeId":"TM1"},"bolExtDataInfo":{"requiredCod":false,"codUomId":"CNY","codAmt":0.0,"requiredInsurance":false,"insuranceUomId":"CNY","insuranceAmt":0.0,"linehaulUomId":"CNY","linehaulAmt":0.0},"originAddressInfo":{},"destAddressInfo":{},"originCustomerInfo":{},"destCustomerInfo":{}}');

CREATE TABLE weight (id TEXT, name TEXT);
INSERT INTO weight VALUES ('KG', '千克'), ('G', '克');
CREATE TABLE volume (id TEXT, name TEXT);
INSERT INTO volume VALUES ('M3', '立方米'), ('CM3', '立方厘米');
CREATE TABLE transportMode (id TEXT, name TEXT);
INSERT INTO transportMode VALUES ('TM1', '公路'), ('TM2', '航空'), ('TM3', '铁路');
CREATE TABLE currencyUoms (id TEXT, name TEXT);
INSERT INTO currencyUoms VALUES ('CNY', '人民币'), ('USD', '美元');
CREATE TABLE reasonGroup (id TEXT, name TEXT);
INSERT INTO reasonGroup VALUES ('RG1', '包装问题'), ('RG2', '地址问题');
CREATE TABLE reasonsByGroup (groupId TEXT, reasons TEXT);
INSERT INTO reasonsByGroup VALUES ('RG1', '{"R101":"外包装破损","R102":"内件短少"}'),
	('RG2', '{"R201":"地址不详","R202":"收件人搬迁"}');
CREATE TABLE contractAttrib (id TEXT, name TEXT);
INSERT INTO contractAttrib VALUES ('1', '自营'), ('2', '承包');
CREATE TABLE member (memberId VARCHAR, memberName VARCHAR);
INSERT INTO member VALUES ('M001', '顺路快递'), ('M002', '远方物流');

CREATE TABLE qfcountry (typeId VARCHAR, shortDesc VARCHAR);
INSERT INTO qfcountry VALUES ('CN', '中国');
CREATE TABLE qfregion (typeId VARCHAR, shortDesc VARCHAR, countryId VARCHAR);
INSERT INTO qfregion VALUES ('GD', '广东省', 'CN'), ('BJ', '北京市', 'CN');
CREATE TABLE qfcity (typeId VARCHAR, shortDesc VARCHAR, regionId VARCHAR);
INSERT INTO qfcity VALUES ('GZ', '广州市', 'GD'), ('SZ', '深圳市', 'GD'), ('BJC', '北京市', 'BJ');
CREATE TABLE qftown (typeId VARCHAR, shortDesc VARCHAR, cityId VARCHAR);
INSERT INTO qftown VALUES ('TH', '天河区', 'GZ'), ('BY', '白云区', 'GZ'), ('NS', '南山区', 'SZ'), ('HD', '海淀区', 'BJC');
CREATE TABLE qflocation (countryId VARCHAR, regionId VARCHAR, cityId VARCHAR, townId VARCHAR, locationId VARCHAR, locationName VARCHAR);
INSERT INTO qflocation VALUES ('CN', 'GD', 'GZ', 'TH', 'L001', '天河网点'), ('CN', 'GD', 'GZ', 'BY', 'L002', '白云网点'),
	('CN', 'GD', 'SZ', 'NS', 'L003', '南山网点'), ('CN', 'BJ', 'BJC', 'HD', 'L004', '海淀网点');
