#!/usr/bin/env python3
"""Replacement for the app's content server, which these machines cannot reach.

Serves the two endpoints the app posts to, api/Comm/GetTableByLabel and api/Comm/ExcuteByLabel,
from an in-memory SQLite database loaded from seed.sql beside this file. Each label the app calls
is a parameterised query; an unknown label answers IsSuccess false.

    python3 server.py PORT      (binds 127.0.0.1)
"""
import json
import os
import sqlite3
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))

# label -> SQL returning a table; parameters come from the request's "list" in order.
TABLES = {
    'Sys_GetAndroidVersionInfo':
        'SELECT VersionNo, UpdateInfo FROM SysVersion WHERE MobileType = ? ORDER BY id DESC LIMIT 1',
    'Kno_GetGradeBySubjectIDInUse':
        'SELECT id, SubjectID, GradeName, ShowMode, ModifyDTM FROM KnoGrade'
        ' WHERE SubjectID = ? AND InUse = 1 ORDER BY id',
    'Kno_GetItemByID':
        'SELECT Title, Content, InUse, ModifyDTM FROM KnoItem WHERE id = ?',
    'Sys_GetNofityInfo':
        'SELECT id, Content, ModifyDTM FROM SysNotify WHERE MobileType = ? AND ModifyDTM > ? ORDER BY id',
    'Sar_GetItemByModeIDs':
        'SELECT id, ModeID, Text, ModifyDTM FROM ShareText WHERE ModeID = ? ORDER BY id',
}

# label -> SQL whose rows are joined into the comma list answered in Msg.
ID_LISTS = {
    'Kno_GetAllIdsInUse':
        'SELECT id FROM KnoItem WHERE SubjectID = ? AND GradeID = ? AND InUse = 1 ORDER BY id',
    'Kno_GetItemUpdateIds':
        'SELECT id FROM KnoItem WHERE SubjectID = ? AND GradeID = ? AND ModifyDTM > ? ORDER BY id',
}


def open_db():
    db = sqlite3.connect(':memory:', check_same_thread=False)
    with open(os.path.join(HERE, 'seed.sql'), encoding='utf-8') as f:
        db.executescript(f.read())
    return db


def user_login(db, params):
    """Records the user and adds the study seconds; Msg is the user's total."""
    platform, user_id, name, gender, seconds = (params + [''] * 5)[:5]
    try:
        seconds = int(seconds or 0)
    except ValueError:
        seconds = 0
    db.execute('INSERT OR IGNORE INTO VipUser (PlatformName, ThirdUserID, StudySeconds) VALUES (?, ?, 0)',
               (platform, user_id))
    db.execute('UPDATE VipUser SET ThirdUserName = ?, Gender = ?, StudySeconds = StudySeconds + ?,'
               ' LoginTimes = LoginTimes + 1 WHERE PlatformName = ? AND ThirdUserID = ?',
               (name, gender, seconds, platform, user_id))
    db.commit()
    row = db.execute('SELECT StudySeconds FROM VipUser WHERE PlatformName = ? AND ThirdUserID = ?',
                     (platform, user_id)).fetchone()
    return str(row[0])


def answer(db, lock, endpoint, body):
    label = body.get('label')
    params = [('' if p is None else str(p)) for p in (body.get('list') or [])]
    with lock:
        if endpoint == 'GetTableByLabel' and label in TABLES:
            cur = db.execute(TABLES[label], params)
            rows = [[d[0] for d in cur.description]]
            rows += [['' if v is None else str(v) for v in r] for r in cur.fetchall()]
            return {'IsSuccess': True, 'Msg': '', 'list': rows}
        if endpoint == 'ExcuteByLabel' and label in ID_LISTS:
            ids = [str(r[0]) for r in db.execute(ID_LISTS[label], params)]
            return {'IsSuccess': True, 'Msg': ','.join(ids)}
        if endpoint == 'ExcuteByLabel' and label == 'Vip_UserLogin':
            return {'IsSuccess': True, 'Msg': user_login(db, params)}
    return {'IsSuccess': False, 'Msg': 'unknown label: %s' % label}


def make_handler(db, lock):
    class Handler(BaseHTTPRequestHandler):
        def do_POST(self):
            endpoint = self.path.rstrip('/').split('/')[-1]
            try:
                length = int(self.headers.get('Content-Length') or 0)
                body = json.loads(self.rfile.read(length).decode('utf-8') or '{}')
                result = answer(db, lock, endpoint, body)
            except (ValueError, sqlite3.Error) as e:
                result = {'IsSuccess': False, 'Msg': str(e)}
            data = json.dumps(result, ensure_ascii=False).encode('utf-8')
            self.send_response(200)
            self.send_header('Content-Type', 'application/json; charset=utf-8')
            self.send_header('Content-Length', str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def log_message(self, fmt, *args):
            sys.stderr.write('content-server: %s\n' % (fmt % args))

    return Handler


def main():
    port = int(sys.argv[1])
    server = ThreadingHTTPServer(('127.0.0.1', port), make_handler(open_db(), threading.Lock()))
    print('content server on 127.0.0.1:%d' % port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
