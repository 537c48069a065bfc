#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: the app's own drawables and colours keep the ids that the
first commit's resource tables (unnamed/DrawableIds2, DrawableResourceIds, ColorResources) give them.
Run after adding a drawable or colour: python3 tools/publicids.py"""
import glob, os, re
SRC, RES = 'src/main/java/unnamed', 'src/main/res'
def table(name):
    text = open(os.path.join(SRC, name + '.java'), encoding='utf-8').read()
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (\d+);', text)}
ids = {'drawable': {**table('DrawableResourceIds'), **table('DrawableIds2')}, 'color': table('ColorResources')}
defined = {'drawable': set(), 'color': set()}
for f in glob.glob(RES + '/drawable*/*'):
    defined['drawable'].add(os.path.basename(f).split('.')[0])
for f in glob.glob(RES + '/color*/*.xml'):
    defined['color'].add(os.path.basename(f)[:-4])
for f in glob.glob(RES + '/values*/*.xml'):
    if f.endswith('public.xml'):
        continue
    defined['color'].update(re.findall(r'<color name="(\w+)"', open(f, encoding='utf-8').read()))
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by tools/publicids.py. -->', '<resources>']
for t in ('color', 'drawable'):
    for n in sorted(defined[t]):
        if n in ids[t]:
            lines.append(f'    <public type="{t}" name="{n}" id="0x{ids[t][n]:08x}" />')
lines.append('</resources>')
open(RES + '/values/public.xml', 'w').write('\n'.join(lines) + '\n')
