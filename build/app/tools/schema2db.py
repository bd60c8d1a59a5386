#!/usr/bin/env python3
# Builds the prebuilt SQLite database the app ships as assets/pos.db from its schema text.
# usage: schema2db.py SCHEMA_SQL OUT_DB
import os
import sqlite3
import sys

schema, out = sys.argv[1], sys.argv[2]
os.makedirs(os.path.dirname(os.path.abspath(out)), exist_ok=True)
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
with open(schema, encoding="utf-8") as f:
    db.executescript(f.read())
db.commit()
db.close()
