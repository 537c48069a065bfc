#!/usr/bin/env python3
"""Computes the flat dependency closure of the roots given on stdin (group:artifact:version[:scope]),
Gradle-style: the highest requested version of each module wins. Prints group:artifact:version:type[:scope].
The pom lists that closure flat, each with a *:* exclusion, because AAR POMs name AAR dependencies untyped."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = os.environ.get('MAVEN_REPO', 'https://repo.maven.apache.org/maven2')
CACHE = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def fetch(g, a, v, ext):
    local = os.path.join(CACHE, g.replace('.', '/'), a, v, f'{a}-{v}.{ext}')
    if os.path.exists(local):
        return open(local, 'rb').read()
    url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    try:
        data = urllib.request.urlopen(url, timeout=60).read()
    except Exception:
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, 'wb').write(data)
    return data

def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r'[.\-]', v)]

def newer(a, b):
    try:
        return vkey(a) > vkey(b)
    except TypeError:
        return a > b

poms = {}
def pom(g, a, v):
    if (g, a, v) not in poms:
        data = fetch(g, a, v, 'pom')
        poms[(g, a, v)] = ET.fromstring(data) if data else None
    return poms[(g, a, v)]

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

def managed(root):
    out = {}
    parent = root.find(NS + 'parent')
    if parent is not None:
        p = pom(text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version'))
        if p is not None:
            out.update(managed(p))
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            out[(text(d, 'groupId'), text(d, 'artifactId'))] = text(d, 'version')
    return out

chosen, types, scopes = {}, {}, {}
queue = []
for line in sys.stdin:
    line = line.strip()
    if not line or line.startswith('#'):
        continue
    parts = line.split(':')
    g, a, v = parts[:3]
    scope = parts[3] if len(parts) > 3 else 'compile'
    queue.append((g, a, v, scope))
while queue:
    g, a, v, scope = queue.pop(0)
    v = v.strip('[]')
    key = (g, a)
    if key in chosen and not newer(v, chosen[key]):
        if scope == 'compile':
            scopes[key] = 'compile'
        continue
    chosen[key] = v
    scopes[key] = 'compile' if scope == 'compile' or scopes.get(key) == 'compile' else scope
    root = pom(g, a, v)
    if root is None:
        print(f'# no pom for {g}:{a}:{v}', file=sys.stderr)
        continue
    types[key] = text(root, 'packaging') or 'jar'
    mg = managed(root)
    deps = root.find(NS + 'dependencies')
    for d in (deps.iter(NS + 'dependency') if deps is not None else []):
        dg, da = text(d, 'groupId'), text(d, 'artifactId')
        dv = text(d, 'version') or mg.get((dg, da))
        ds = text(d, 'scope') or 'compile'
        if ds in ('test', 'provided', 'system') or text(d, 'optional') == 'true' or not dv:
            continue
        if dv.startswith('${'):
            continue
        queue.append((dg, da, dv.split(',')[0], 'compile' if scope == 'compile' else scope))
for (g, a), v in sorted(chosen.items()):
    t = types.get((g, a), 'jar')
    t = 'aar' if t == 'aar' else ('pom' if t == 'pom' else 'jar')
    s = scopes[(g, a)]
    print(f'{g}:{a}:{v}:{t}' + ('' if s == 'compile' else f':{s}'))
