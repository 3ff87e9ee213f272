-- Seed data of the content server replacement (server.py).
CREATE TABLE SysVersion (id INTEGER PRIMARY KEY, MobileType TEXT, VersionNo TEXT, UpdateInfo TEXT);
CREATE TABLE VipUser (PlatformName TEXT, ThirdUserID TEXT, ThirdUserName TEXT, Gender TEXT,
    StudySeconds INTEGER DEFAULT 0, LoginTimes INTEGER DEFAULT 0, PRIMARY KEY (PlatformName, ThirdUserID));
CREATE TABLE KnoGrade (id INTEGER PRIMARY KEY, SubjectID INTEGER, GradeName TEXT, ShowMode INTEGER,
    InUse INTEGER, ModifyDTM TEXT);
CREATE TABLE KnoItem (id INTEGER PRIMARY KEY, SubjectID INTEGER, GradeID INTEGER, Title TEXT, Content TEXT,
    InUse INTEGER, ModifyDTM TEXT);
CREATE TABLE SysNotify (id INTEGER PRIMARY KEY, MobileType TEXT, Content TEXT, ModifyDTM TEXT);
CREATE TABLE ShareText (id INTEGER PRIMARY KEY, ModeID INTEGER, Text TEXT, ModifyDTM TEXT);

INSERT INTO SysVersion VALUES (1, 'android', '1.0', '首个版本');
INSERT INTO SysVersion VALUES (2, 'android', '1.1', '新增抽背模式,修复若干问题');
INSERT INTO SysVersion VALUES (3, 'android', '1.10', '通知与学习记录');

INSERT INTO KnoGrade VALUES (1, 1, '必修一', 1, 1, '2014-03-01 08:00:00');
INSERT INTO KnoGrade VALUES (2, 1, '必修二', 1, 1, '2014-03-02 08:00:00');
INSERT INTO KnoGrade VALUES (3, 1, '旧版教材', 1, 0, '2013-09-01 08:00:00');
INSERT INTO KnoGrade VALUES (4, 2, '高考词汇', 1, 1, '2014-03-01 08:00:00');
INSERT INTO KnoGrade VALUES (5, 4, '中国古代史', 1, 1, '2014-03-01 08:00:00');

INSERT INTO KnoItem VALUES (101, 1, 1, '《劝学》作者', '荀子,战国末期思想家。', 1, '2014-03-01 09:00:00');
INSERT INTO KnoItem VALUES (102, 1, 1, '"青,取之于蓝,而青于蓝"出自', '荀子《劝学》。', 1, '2014-03-01 09:05:00');
INSERT INTO KnoItem VALUES (103, 1, 1, '《师说》作者', '韩愈,唐代文学家,唐宋八大家之一。', 1, '2014-03-05 10:00:00');
INSERT INTO KnoItem VALUES (104, 1, 1, '已撤下的题目', '该题已停用。', 0, '2014-03-06 10:00:00');
INSERT INTO KnoItem VALUES (201, 1, 2, '《赤壁赋》作者', '苏轼,北宋文学家。', 1, '2014-03-02 09:00:00');
INSERT INTO KnoItem VALUES (401, 2, 4, 'abandon', 'v. 放弃;抛弃', 1, '2014-03-01 09:00:00');
INSERT INTO KnoItem VALUES (402, 2, 4, 'benefit', 'n. 利益;好处 v. 有益于', 1, '2014-03-01 09:00:00');
INSERT INTO KnoItem VALUES (501, 4, 5, '秦朝建立的时间', '公元前221年。', 1, '2014-03-01 09:00:00');

INSERT INTO SysNotify VALUES (1, 'android', '欢迎使用蜂背!每天坚持背一点,高考多一分。', '2014-03-01 08:00:00');
INSERT INTO SysNotify VALUES (2, 'android', '新增历史科目题库,快去学习吧。', '2014-03-10 08:00:00');

INSERT INTO ShareText VALUES (1, 2, '我又放弃了背书,请大家监督我!', '2014-03-01 08:00:00');
INSERT INTO ShareText VALUES (2, 2, '学习半途而废,我向蜂背认错。', '2014-03-01 08:00:00');
INSERT INTO ShareText VALUES (3, 1, '用蜂背背书,随心随意,快捷高效!', '2014-03-01 08:00:00');
